/*
 * Two-step rebind screen whose steps are two fragments declared in the layout. On creation the
 * first is shown and the second hidden. showSecondFragment, the FragmentSwitchListener callback,
 * swaps them with a slide animation.
 */
package com.lanvevio.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.lanvevio.callback.FragmentSwitchListener;
import com.lanvevio.m.R;

public class RebindActivity extends BaseActivity implements View.OnClickListener, FragmentSwitchListener{
	private Fragment firstFragment;
    private Fragment secondFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_rebind);
		firstFragment = getSupportFragmentManager().findFragmentById(R.id.fragment_rebind_first); 
		secondFragment = getSupportFragmentManager().findFragmentById(R.id.fragment_rebind_second); 
		
		setTitleRes(R.string.rebind_title) ; 
		setTitleBar(R.id.tv_left, R.drawable.back, R.string.title_null, this);
	
		getSupportFragmentManager().beginTransaction().show(firstFragment).hide(secondFragment).commit();
	}
	@Override
	public void onClick(View view) {
		switch(view.getId()){	
		case R.id.tv_left:
			finish() ; 
			break ;
		}
	}
	@Override
	public final void showSecondFragment() {
		// 显示第二个碎片
		getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.fling_in_right2left, R.anim.fling_out_right2left).show(secondFragment).hide(firstFragment).commit() ; 
	}
}
