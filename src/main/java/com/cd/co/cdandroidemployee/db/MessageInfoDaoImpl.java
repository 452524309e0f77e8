/*
 * Data access for JPushMessageInfo rows, each instance built on its own DataBaseHelp over
 * boss_data.db.
 */
package com.cd.co.cdandroidemployee.db;

import android.content.Context;

import com.cd.co.cdandroidemployee.entity.JPushMessageInfo;
import com.shcd.framework.ahibernate.dao.impl.BaseDaoImpl;

public class MessageInfoDaoImpl extends BaseDaoImpl<JPushMessageInfo> {

    public MessageInfoDaoImpl(Context context) {
        super(new DataBaseHelp(context));
    }
}
