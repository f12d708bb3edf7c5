/*
 * Composable content lambda with two modes picked by kind. Kind 0 draws the activity's AppContent,
 * and any other kind wraps a remembered kind-0 instance inside ContentBox, so the box hosts the
 * app content.
 */
package app.onboarding;

import app.screens.ActivationContent;
import app.widgets.ButtonKt;
import kotlin.Unit;
import com.evtetro.fronteravoz.ui.MainActivity;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.Composer;

public final class ActivityContent implements Function2 {
    public final int kind;
    public final MainActivity activity;

    public ActivityContent(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public Object invoke(Object var1, Object var2) {
        Composer composer;
        int changed;
        // Both branches redraw unless the low two flag bits equal 2 while the composer can skip.
        // For example, changed 2 gives 0 and may skip, while 3 gives 1 and redraws.
        switch (this.kind) {
            case 0: {
                composer = (Composer) var1;
                changed = ((Number) var2).intValue();
                if ((((changed) & 3) ^ 2) != 0 || !composer.getSkipping()) {
                    ActivationContent.AppContent(this.activity, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                composer = (Composer) var1;
                changed = ((Number) var2).intValue();
                if ((((changed) & 3) ^ 2) != 0 || !composer.getSkipping()) {
                    // The inner kind-0 lambda is remembered under a fixed key, so later passes
                    // reuse the same instance instead of building a new one.
                    ButtonKt.ContentBox((Function2) ComposableLambdaKt.rememberComposableLambda(-915467239, true, new ActivityContent(activity, 0), composer, 0), composer, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }

}
