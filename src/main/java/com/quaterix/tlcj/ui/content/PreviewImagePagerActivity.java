/*
 * Shows a full-screen, swipeable set of images whose URLs come in the launching Intent. onCreate
 * builds one PreviewImageFragment per URL, hands them to a PreviewImageAdapter on the ViewPager
 * and opens at the requested index. A page listener keeps a 1-based "current/total" counter in
 * step with the swipes.
 */
package com.quaterix.tlcj.ui.content;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.WindowManager;
import android.widget.TextView;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.base.ImageBaseFragment;
import com.quaterix.tlcj.ui.base.PreviewImageAdapter;
import com.quaterix.tlcj.ui.base.PreviewImageFragment;

import java.util.ArrayList;
import java.util.List;

public class PreviewImagePagerActivity extends FragmentActivity  {

	private ViewPager image_viewpager;
	private TextView image_position;

	/**
	 * Taken from the "imageUrls" extra, which must be present because its size is read unguarded
	 * below.
	 */
	private ArrayList<String> imageUrls = null ;
	private int mPosition;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 全屏展示
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// 设置根view
		setContentView(R.layout.activity_preview);

		// 初始化数据
		image_position = (TextView) findViewById(R.id.image_position);
		image_viewpager = (ViewPager) findViewById(R.id.image_viewpager);// viewpager用来展示图片数据集合

		Intent mIntent = getIntent();
		imageUrls = mIntent.getStringArrayListExtra("imageUrls");
		// The start index is sent as a String extra and parsed, so it must be numeric.
		String mPositionStr = mIntent.getStringExtra("mPosition");
		mPosition = Integer.parseInt(mPositionStr);
		List<ImageBaseFragment> fragments = new ArrayList<ImageBaseFragment>();
		// Each URL gets its own fragment, and loadImage is called on it before it is handed to the
		// adapter.
		for(int x = 0; x < imageUrls.size(); x++){
			ImageBaseFragment fragment = new PreviewImageFragment();
			fragment.loadImage(this,imageUrls.get(x),PreviewImagePagerActivity.this);
			fragments.add(fragment);
		}
		PreviewImageAdapter adapter = new PreviewImageAdapter(getSupportFragmentManager(), fragments);
		image_viewpager.setAdapter(adapter);

		image_viewpager.setCurrentItem(mPosition);

		// The counter is 1-based: starting at index 0 of 5 images shows "1/5". The int addition
		// runs before the string concatenation.
		image_position.setText(mPosition+1 +"/"+imageUrls.size());

		image_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Recomputes the counter from the newly selected page index.
				image_position.setText(position+1 +"/"+imageUrls.size());
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});

	}

}
