/*
 * Password change form. The submit click checks the old, new and confirmation fields in that order
 * and stops at the first failure with an error on that field. Only when all three pass does it
 * start a request task, with the old password in its callback. A checkbox listener is attached for
 * password visibility, and a link opens PasswordFindActivity.
 */
package com.lanvevio.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lanvevio.m.R;
import com.ixrozo.lib.RequestTask;

public class PasswordSetActivity extends BaseActivity implements View.OnClickListener {
	EditText passwordInput ;
	EditText newPasswordInput ; 		
    EditText confirmPasswordInput ; 
    
    /**
     * newPassword and confirmPassword are fields rewritten on each submit attempt, not locals.
     */
    String confirmPassword = "" ; 
    
    private String newPassword = "" ; 

    @Override
    public void onClick(View v) {
    	switch(v.getId()){
    	case R.id.tv_left:
    		finish() ; 
    		break ; 
    	case R.id.user_forget_passsword:
    		startTargetActivity(PasswordFindActivity.class) ; 
    		break ; 
    	case R.id.btn_passwordset:

    		String oldPassword = passwordInput.getText().toString() ; 
    		if(oldPassword.length()==0){
    			showInputError(passwordInput, R.string.pwdset11);
    			return ; 
    		}
    		newPassword = newPasswordInput.getText().toString() ; 
    		// New passwords shorter than 6 characters are rejected, and an empty one gets its own
    		// message; e.g. "abc" shows the length error while "" shows the empty-field error.
    		if(newPassword.length()<6){
    			if(newPassword.length()==0){
    				showInputError(newPasswordInput, R.string.pwdset33) ;
    			}else{
    				showInputError(newPasswordInput, R.string.pwdlengthpro) ;
    			}
		    	return ; 
    		}
    		confirmPassword = confirmPasswordInput.getText().toString() ; 
		    // The empty-confirmation message is reached only when the new password is non-empty,
		    // since the new password already passed the 6-character check.
		    if(!confirmPassword.equals(newPassword)){
		    	if(confirmPassword.length()==0){
		    		showInputError(confirmPasswordInput, R.string.pwdset66) ;
		    	}else{
		    		showInputError(confirmPasswordInput, R.string.pwdsetsurepro) ;
		    	}
		    	return ; 
		     } 
		    
		    sendRequest("password", "reset") ;
	        new RequestTask(this, new PasswordChangeCallback(this, oldPassword)).execute() ; 
    		break ; 
    	}
    }
	  
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_passwordset);
		setTitleRes(R.string.pwdsettitle) ; 
		setTitleBar(R.id.tv_left, R.drawable.back, R.string.title_null, this);
	    findViewById(R.id.user_forget_passsword).setOnClickListener(this);
	    passwordInput = (EditText) findViewById(R.id.et_password);
	    newPasswordInput = (EditText) findViewById(R.id.et_passwordnew);
	    confirmPasswordInput = (EditText) findViewById(R.id.et_passwordsure);
	    ((CheckBox)findViewById(R.id.cb_showpwd)).setOnCheckedChangeListener(new PasswordSetVisibilityListener(this));
	 
		findViewById(R.id.btn_passwordset).setOnClickListener(this);
	}
}
