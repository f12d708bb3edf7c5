package app.onboarding;

import D.e0_2;

import android.os.Build;
import android.view.View;

import app.audio.Notice;

import m0.w0_2;

/**
 * Routes a collected value by `kind`. Every `kind` other than 0 and 1 goes to the default branch,
 * which casts `target` to `w.s_2`. `continuation` is never used, and every branch returns
 * `m1.x_2.a`.
 */
public final class StateCallback implements P1.f_2 {

    public final int kind;
    public final Object target;

    public StateCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object a(Object value, q1.d_2 continuation) {

        switch (kind) {

            case 0: {
                Notice notice = (Notice) value;
                ((e0_2) target).setValue(notice);
                return m1.x_2.a;
            }

            case 1: {
                float gain = ((Number) value).floatValue();
                ((w0_2) target).d.h(gain);
                return m1.x_2.a;
            }

            default: {
                w.s_2 session = (w.s_2) target;

                // Below API 34 this branch does nothing.
                if (Build.VERSION.SDK_INT >= 34) {
                    w.h_2.a.a(session.r(), (View) session.e);
                }

                return m1.x_2.a;
            }
        }
    }
}
