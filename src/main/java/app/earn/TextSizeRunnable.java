/*
 * Posted to page 0's caption view, it copies that caption's current text size in pixels into the
 * adapter's textSize. The adapter then applies that size to the captions of later pages it binds.
 */
package app.earn;

public final class TextSizeRunnable implements Runnable {
    public final OnboardingPagerAdapter adapter;
    public final OnboardingPagerAdapter.PageViewHolder holder;

    public TextSizeRunnable(OnboardingPagerAdapter adapter, OnboardingPagerAdapter.PageViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void run() {
        adapter.textSize = holder.binding.captionText.getTextSize();
    }
}
