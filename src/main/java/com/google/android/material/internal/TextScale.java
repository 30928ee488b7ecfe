/*
 * Animates a TextView's scale between two scene states as an androidx Transition. Both capture
 * callbacks store getScaleX under one key, and createAnimator reads that key back from the start
 * and end values, treating a missing entry as 1. When the two scales differ, it returns a
 * ValueAnimator that drives the end view; otherwise, or when either side is missing or not a
 * TextView, it returns null and no animation runs.
 */
package com.google.android.material.internal;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.transition.Transition;
import androidx.transition.TransitionValues;

public class TextScale extends Transition {
    /**
     * Views that are not TextViews get no entry, so createAnimator later reads their scale as 1.
     */
    private void captureValues(TransitionValues transitionValues) {
        View view = transitionValues.view;
        if (view instanceof TextView) {
            transitionValues.values.put("android:textscale:scale", ((TextView) view).getScaleX());
        }
    }

    public void captureStartValues(TransitionValues transitionValues) {
        captureValues(transitionValues);
    }

    public void captureEndValues(TransitionValues transitionValues) {
        captureValues(transitionValues);
    }

    public Animator createAnimator(ViewGroup sceneRoot, TransitionValues startValues, TransitionValues endValues) {
        if (startValues == null || endValues == null || !(startValues.view instanceof TextView)) {
            return null;
        }
        final View view = endValues.view;
        if (!(view instanceof TextView)) {
            return null;
        }
        final TextView textView = (TextView) view;
        float endScale = 1.0f;
        float startScale = startValues.values.get("android:textscale:scale") != null ? (Float) startValues.values.get("android:textscale:scale") : 1.0f;
        if (endValues.values.get("android:textscale:scale") != null) {
            endScale = (Float) endValues.values.get("android:textscale:scale");
        }
        // The comparison is exact. Equal scales leave nothing to animate, and a null animator
        // makes the transition skip this view.
        if (startScale == endScale) {
            return null;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(startScale, endScale);
        // The single animated value goes to both axes, so from 0.8 to 1.0 the text keeps its
        // proportions at every frame.
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float scale = (Float) valueAnimator.getAnimatedValue();
                textView.setScaleX(scale);
                textView.setScaleY(scale);
            }
        });
        return animator;
    }
}
