/*
 * Fills an information tab with the app's version name, a clickable website link and two dialable
 * phone numbers, all set once when the view is created. The website text is wrapped in a MyUrlSpan
 * over its full length so it opens like a URL but keeps a plain style. onResume records this tab's
 * tag in MenuActivity.curFragmentTag.
 */
package com.cd.co.cdandroidemployee.view.activity.menu;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cd.co.cdandroidemployee.R;
import com.cd.co.cdandroidemployee.view.activity.BaseFragment;

public class ContactFragment extends BaseFragment {
	
	private TextView versionText, webSiteText, teleView1, teleView2;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.em_contanct_view, container, false);
		findViewById(view);
		setListener();
		return view;
	}
	
	private void findViewById(View root) {
		versionText = (TextView) root.findViewById(R.id.em_app_version);
		webSiteText = (TextView) root.findViewById(R.id.em_company_website);
		teleView1 = (TextView) root.findViewById(R.id.em_company_tele1);
		teleView2 = (TextView) root.findViewById(R.id.em_company_tele2);
		
	}
	
	
	private void setListener() {
		versionText.setText(getVersion());
		SpannableString sp = new SpannableString(getActivity().getString(R.string.website));
		// The span covers every character and uses the displayed string as its URL, so a tap
		// anywhere in the text opens that same string.
		sp.setSpan(new MyUrlSpan(getActivity().getString(R.string.website)), 0, sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		webSiteText.setText(sp);
		// Without LinkMovementMethod the TextView would not pass taps to the span.
		webSiteText.setMovementMethod(LinkMovementMethod.getInstance());
		teleView1.setText("010-55550100");
		teleView2.setText("010-55550101");
		// Linkify scans the plain text set above and turns recognised numbers into dial links.
		Linkify.addLinks(teleView1, Linkify.PHONE_NUMBERS);
		Linkify.addLinks(teleView2, Linkify.PHONE_NUMBERS);
	}
	
	/**
	 * Returns versionName from this package's PackageInfo. If anything in the lookup throws,
	 * including a null getActivity() when the fragment is not attached, it returns an empty
	 * string.
	 */
	public String getVersion() {
		String version = "";
		try {
			PackageManager manger = getActivity().getPackageManager();
			PackageInfo info = manger.getPackageInfo(getActivity().getPackageName(),
					0);
			version = info.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return version;
	}
	
	@Override
	public void onResume() {
		MenuActivity.curFragmentTag = getString(R.string.contact_fg);
		super.onResume();
	}
	
	// Link span drawn in black without underline
	private class MyUrlSpan extends URLSpan{
		
		public MyUrlSpan(String url){
            super(url);
        }
        
        /**
         * super is not called, so the link color and underline that URLSpan would normally apply
         * are never set on the paint.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.BLACK);
            ds.setUnderlineText(false);
        }
        
    }
}
