package eu.quatelor.x_mobileapp.ui.general.departments;

import android.content.Intent;
import android.os.Bundle;

import eu.quatelor.gs.installer.R;
import eu.quatelor.x_mobileapp.ui.account.login.LoginActivity;

import app.ui.base.BaseActivity;

public class DepartmentSelectorActivity extends BaseActivity {

	public final Object handler = new Object() {};

	@Override
	public final void initialize(Bundle savedInstanceState) {
		
		int layoutId = R.layout.activity_department_selector;
		
		// The layout and title are set even though the screen hands over to login at once and
		// never stays visible.
		setupHeaderText(layoutId, getResources().getString(R.string.select_branch));
		
		Intent intent = new Intent(this, LoginActivity.class);
		startActivity(intent);
		finish(); // remove selector layout from back queue, so it can't return to it once back on loand button is pressed

	}

	@Override
	public final void onResume() {
		super.onResume();
	}	
	
}
