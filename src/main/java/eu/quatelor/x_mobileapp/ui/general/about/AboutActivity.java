/*
 * Shows the about screen with tappable links in its text and the app version below it. The version
 * is the installed package's versionName put into a resource template, with the build suffix added
 * when AppInitializer.initialize() returns true.
 */
package eu.quatelor.x_mobileapp.ui.general.about;

import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.widget.TextView;

import eu.quatelor.gs.installer.R;
import eu.quatelor.x_mobileapp.AppInitializer;

import app.ui.base.BaseActivity;

public class AboutActivity extends BaseActivity {

	@Override
	public final void initialize(Bundle savedInstanceState) {

        setupHeaderText(R.layout.about, getResources().getString(R.string.title_about));
		
		TextView aboutText = findViewById(R.id.aboutText);
		
		// Linkify.ALL together with LinkMovementMethod makes web addresses, emails and phone
		// numbers in the text tappable.
		aboutText.setAutoLinkMask(Linkify.ALL);
		aboutText.setMovementMethod(LinkMovementMethod.getInstance());
		
		// "unknown" is shown when the resource or package lookup throws, because both exceptions
		// are only logged.
		String appVersion = "unknown";
		
		try {
			appVersion = String.format(
                    getResources().getString(R.string.version),
				getPackageManager().getPackageInfo(getPackageName(), 0).versionName
			);
			
			if (AppInitializer.initialize()) {
				appVersion += " " + AppInitializer.getBuildSuffix();
			}
			
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		TextView versionText = findViewById(R.id.versionText);
		versionText.setText(appVersion);

	}

	@Override
	public final void onResume() {
		super.onResume();
	}
	
	@Override
	public final boolean showsUpButton() {
		return true;
	}
	
}
