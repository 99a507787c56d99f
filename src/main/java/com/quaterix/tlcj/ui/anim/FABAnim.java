/*
 * Fades a view in or out over one second by animating its alpha. Showing makes the view visible at
 * once, so the fade up from transparent can be seen; hiding sets the view GONE only after the
 * animation ends, so the fade out plays fully.
 */
package com.quaterix.tlcj.ui.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

public class FABAnim {

    public static void showView (final View view,float to){
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view,"alpha",0.0f,1.0f);
        objectAnimator.setDuration(1000);
        objectAnimator.start();
        view.setVisibility(View.VISIBLE);
    }

    public static void hideView(final View view,float from){
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view,"alpha",1.0f,0.0f);
        objectAnimator.setDuration(1000);
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
            }
        });
        objectAnimator.start();

    }
}
