/*
 * LinearLayout title bar that animates its child layout changes through a default
 * LayoutTransition. It holds a fullscreen flag, a ViewPager reference and a back-press listener
 * for other code to read; this class reads none of them itself.
 */
package com.ss.berris.store;

import android.animation.LayoutTransition;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

public final class ViewPagerTitle extends LinearLayout {
   private boolean fullscreen;
   private ViewPager viewPager;
   private OnBackPressListener onBackPressListener;

   public ViewPagerTitle(Context context, AttributeSet attr) {
      super(context, attr);
      LayoutTransition transition = new LayoutTransition();
      this.setLayoutTransition(transition);
   }

   public final boolean getFullscreen() {
      return this.fullscreen;
   }

   public final OnBackPressListener getOnBackPressListener() {
      return this.onBackPressListener;
   }

   public final ViewPager getViewPager() {
      return this.viewPager;
   }

   public final void setFullscreen(boolean fullscreen) {
      this.fullscreen = fullscreen;
   }

   public final void setLightTheme(boolean light) {
      // the title has no theme-dependent styling
   }

   public final void setOnBackPressListener(OnBackPressListener listener) {
      this.onBackPressListener = listener;
   }

   public final void setViewPager(ViewPager viewPager) {
      this.viewPager = viewPager;
   }


   /**
    * Declares no methods, so the listener is only stored and returned.
    */
   public interface OnBackPressListener {
   }

}
