/*
 * Shows a progress layer over a container that stays see-through for delayMs before it reveals
 * anything. setOverlayMode cancels any pending task and then posts one of two. For CONTENT and
 * WINDOW it posts OverlayFadeTask, which fades the background from transparent to dim over 300 ms
 * and shows the spinner. For CONTENT_NOT_READY it paints white at once and posts OverlayShowTask,
 * which only shows the spinner later. reset, run by setOverlayMode and setMessage, is the one
 * place in this class that clears touchBlocked on the hosting BaseActivity.
 */
package app.home.ui;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import www.dteknoloji.com.tr.components.textviews.BaseTextView;

public class DelayedProgressOverlay extends FrameLayout
{

 /*
	State CONTENT -> Dim screen
	State CONTENT_NOT_READY -> Whiten screen
	State WINDOW -> Dim screen and prevent all touches until done
	*/
    public int delayMs;
    private BaseTextView messageView;
    private ProgressBar progressBar;
    private Runnable pendingTask;

    /**
     * One static handler is shared by all overlays, and each removes only its own pendingTask.
     */
    private static Handler handler = new Handler();


    private Integer transparentColor = Color.parseColor("#00FFFFFF");
    private Integer dimColor = Color.parseColor("#60000000");
    private Integer whiteColor = Color.parseColor("#FFFFFFFF");


    public DelayedProgressOverlay(Context context)
    {
        super(context, null);

        // The fade or spinner waits 1000 ms by default; since the field is public, a caller may
        // change it before calling setOverlayMode.
        delayMs = 1000;
        progressBar = new ProgressBar(context);
        FrameLayout.LayoutParams progressParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        progressParams.gravity = Gravity.CENTER;
        progressBar.setLayoutParams(progressParams);
        addView(progressBar);
        setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
        // Attaching a click listener makes the overlay clickable, so taps on it are consumed
        // instead of reaching the views below.
        setOnClickListener(new OverlayClickListener(this));
    }

    final void showProgress()
    {
        progressBar.setVisibility(View.VISIBLE);
    }

    final void fadeInBackground()
    {
        // OverlayAnimatorListener applies each frame. The ArgbEvaluator blends alpha as well,
        // going from fully transparent to the partly transparent dim color.
        ValueAnimator valueanimator = ValueAnimator.ofObject(new ArgbEvaluator(), transparentColor, dimColor);
        valueanimator.setDuration(300L);
        valueanimator.addUpdateListener(new OverlayAnimatorListener(this));
        valueanimator.start();
        progressBar.setVisibility(View.VISIBLE);
    }

    public void setOverlayMode( OverlayMode mode ) {

        // Cancels the task of any earlier mode, so each overlay has at most one delayed task
        // pending.
        reset();

        switch (mode) {
            case WINDOW:
            case CONTENT:
                setBackgroundColor(transparentColor);
                setVisibility(View.VISIBLE);
                pendingTask = new OverlayFadeTask(this);
                // Only WINDOW blocks touches across the whole activity. reset clears the
                // block.
                if (mode == OverlayMode.WINDOW) {
                    ((BaseActivity) getContext()).touchBlocked = true;
                }
                handler.postDelayed(pendingTask, delayMs);
                return;
            case CONTENT_NOT_READY:
                setBackgroundColor(whiteColor);
                setVisibility(View.VISIBLE);
                pendingTask = new OverlayShowTask(this);
                handler.postDelayed(pendingTask, delayMs);
                return;
            // NONE leaves the earlier task cancelled, touches unblocked and the overlay hidden.
            default:
                setVisibility(View.INVISIBLE);
                return;
        }
    }

    /**
     * Replaces any spinner with centered text. The text view is created on first use and reused
     * after that, and reset has already cleared the old text.
     */
    public void setMessage(String message) {
        reset();
        setVisibility(View.VISIBLE);
        if (messageView == null) {
            messageView = new BaseTextView(getContext(), null);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            messageView.setGravity(Gravity.CENTER);
            messageView.setLayoutParams(layoutParams);
            addView(messageView);
        }
        messageView.setText(message);
    }

    /**
     * Requires the context to be a BaseActivity, because the cast below fails otherwise.
     */
    private void reset() {
        handler.removeCallbacks(pendingTask);
        progressBar.setVisibility(View.INVISIBLE);
        if (messageView != null) {
            messageView.setText(null);
        }
        ((BaseActivity) getContext()).touchBlocked = false;

    }




}
