/*
 * Column-scoped composable content for three sections, chosen by kind: a number card with activate
 * and type-instead buttons, a push-to-talk headset section, and a forget section with a confirm
 * step. The fields state, onClick and onDismiss are untyped, and each branch casts them
 * differently, so the values a caller passes must match the kind it picks. Every branch resolves
 * its text through the strings function on each call and emits nothing when the composer skips.
 * Layout nodes are emitted by hand with the same start, create or reuse, set and end sequence.
 */
package app.onboarding;

import app.actions.ActivityCallback;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.foundation.layout.SpacerKt;
import app.compose.Styles;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.node.ComposeUiNode;
import app.compose.Material;
import app.compose.Modifiers;
import app.compose.NodeUpdater;
import app.radio.Activation;
import app.radio.Strings;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.State;
import app.screens.ActivationContent;
import androidx.compose.ui.unit.DpKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.FontWeight;
import app.widgets.ButtonsKt;

import com.evtetro.fronteravoz.ui.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsContentLambda implements Function3 {
    /**
     * 0 selects the number card, 1 the headset section and any other value the forget section; the
     * four-argument constructor always picks the forget section.
     */
    public final int kind;
    public final Function1 strings;
    /**
     * Per kind: an Activation whose number is shown for 0, a State of Boolean telling whether the
     * learned note appears for 1, and a MutableState of Boolean holding the confirm step for other
     * kinds.
     */
    public final Object state;
    /**
     * Per kind: the activate button action for 0, a MainActivity for 1, and the first callback
     * wrapped into the final forget action for other kinds.
     */
    public final Object onClick;
    /**
     * Per kind: the type-instead link action for 0, a State of Boolean that switches the learn
     * button's text and colours for 1, and the second callback for the final forget action for
     * other kinds.
     */
    public final Object onDismiss;

    /**
     * General constructor; the caller must pair kind with values of the types that branch casts
     * to, or invoke fails with ClassCastException.
     */
    public SettingsContentLambda(Function1 stringResolver, Object click, Object dismiss, Object value, int i) {
        this.kind = i;
        this.strings = stringResolver;
        this.onClick = click;
        this.onDismiss = dismiss;
        this.state = value;
    }

    /**
     * Builds the forget section: the MutableState drives the confirm step, and both actions go
     * into the confirmed forget button.
     */
    public SettingsContentLambda(Function1 stringResolver, MutableState intStateHolder, Function0 clickAction, Function0 dismissAction) {
        this.kind = 2;
        this.strings = stringResolver;
        this.state = intStateHolder;
        this.onClick = clickAction;
        this.onDismiss = dismissAction;
    }

    @Override
    public final Object invoke(Object receiver, Object composerArg, Object changedArg) {
        // The composer's empty marker, compared against rememberedValue to tell a slot that was
        // never written from one holding a value.
        Object empty = Composer.Companion.getEmpty();
        Modifier modifierCompanion = Modifier.Companion;
        Unit unit = Unit.INSTANCE;
        Object onDismiss = this.onDismiss;
        Object onClick = this.onClick;
        Object state = this.state;
        Function1 stringResolver = this.strings;
        switch (this.kind)
        {
            case 0: {
                ColumnScope spacerFactory = (ColumnScope) receiver;
                Composer composer = (Composer) composerArg;
                int intValue = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(spacerFactory, "$this$Step");
                // Nothing is emitted when these changed bits show no change and the composer
                // allows skipping, so the card keeps what the last composition emitted.
                if ((intValue & 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The card spans the full width and is wrapped with a shadow of radius 16 dp,
                    // then a dark surface background, then padding of 20.
                    Modifier modifier = SizeKt.fillMaxWidth(modifierCompanion, 1.0f);
                    // The same 16 also sets the spacer height below the card.
                    float radius = 16;
                    Modifier shadow = ActivationContent.applyShadow(modifier, DpKt.getDp(radius));
                    Modifier cardModifier = Modifiers.padding(Modifiers.background(shadow, AppTheme.surfaceDark), 20);
                    // box node holding the number card
                    MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
                    int boxKeyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap boxContext = composer.getCurrentCompositionLocalMap();
                    Modifier boxModifier = ComposedModifierKt.materializeModifier(composer, cardModifier);
                    Function0 constructor = ComposeUiNode.Companion.getConstructor();
                    // This node is closed by the second of the two endNode calls below; on first
                    // composition a new node is created, and later compositions reuse the existing
                    // one.
                    composer.startNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                    NodeUpdater.set(composer, boxPolicy, setMeasurePolicy);
                    Function2 setCompositionContext = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                    NodeUpdater.set(composer, boxContext, setCompositionContext);
                    Function2 setNodeIndex = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    // The key hash is written to the node only on insertion or when it differs
                    // from the value remembered last time; the new value is remembered first so
                    // the next pass can compare.
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(boxKeyHash))) {
                        composer.updateRememberedValue(Integer.valueOf(boxKeyHash));
                        composer.apply(Integer.valueOf(boxKeyHash), setNodeIndex);
                    }
                    Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
                    NodeUpdater.set(composer, boxModifier, setModifier);
                    // column node inside the box
                    MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getCenterHorizontally(), composer, 0);
                    int columnKeyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap columnContext = composer.getCurrentCompositionLocalMap();
                    Modifier columnModifier = ComposedModifierKt.materializeModifier(composer, modifierCompanion);
                    composer.startNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    NodeUpdater.set(composer, columnPolicy, setMeasurePolicy);
                    NodeUpdater.set(composer, columnContext, setCompositionContext);
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(columnKeyHash))) {
                        composer.updateRememberedValue(Integer.valueOf(columnKeyHash));
                        composer.apply(Integer.valueOf(columnKeyHash), setNodeIndex);
                    }
                    NodeUpdater.set(composer, columnModifier, setModifier);
                    // Label in 14 semi-bold sand above the activation number in 40 bold cream; the
                    // number comes straight from the Activation in state, not from the strings
                    // function.
                    Material.Text((String) stringResolver.invoke(Strings.numberLabel), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTheme.textStyle(14, FontWeight.Companion.getSemiBold(), AppTheme.sand), composer, 0, 0, 65534);
                    Material.Text(((Activation) state).number, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTheme.textStyle(40, FontWeight.Companion.getBold(), AppTheme.cream), composer, 0, 0, 65534);
                    // The first call closes the column node and the second the box node. The
                    // spacer and buttons that follow are siblings of the box.
                    composer.endNode();
                    composer.endNode();
                    SpacerKt.Spacer(Modifiers.height(modifierCompanion, radius), composer, 0);
                    // Activate runs onClick and the link button runs onDismiss, each passed to its
                    // button as given.
                    ButtonsKt.Button((String) stringResolver.invoke(Strings.activate), 0L, 0L, null, (Function0) onClick, composer, 0, 14);
                    ButtonsKt.LinkButton((String) stringResolver.invoke(Strings.typeInstead), null, (Function0) onDismiss, composer, 0);
                }
                return unit;
            }
            case 1: {
                ColumnScope spacerFactory = (ColumnScope) receiver;
                Composer composer = (Composer) composerArg;
                int intValue = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(spacerFactory, "$this$Section");
                if ((intValue & 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Headset text in 15 normal sand, then a 10-high spacer above the learn
                    // button.
                    String headsetText = (String) stringResolver.invoke(Strings.pttHeadset);
                    Material.Text(headsetText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTheme.textStyle(15, FontWeight.Companion.getNormal(), AppTheme.sand), composer, 0, 0, 65534);
                    SpacerKt.Spacer(Modifiers.height(modifierCompanion, 10), composer, 0);
                    State learning = (State) onDismiss;
                    // The learning flag picks text and colours together: while true, the button
                    // shows the learn-body text in cream on red; otherwise it shows the learn text
                    // in the background colour on amber.
                    String learnText = (String) stringResolver.invoke(((Boolean) learning.getValue()).booleanValue() ? Strings.pttLearnBody : Strings.pttLearn);
                    long buttonColor = ((Boolean) learning.getValue()).booleanValue() ? AppTheme.red : AppTheme.amber;
                    long textColor = ((Boolean) learning.getValue()).booleanValue() ? AppTheme.cream : AppTheme.background;
                    composer.startReplaceableGroup(1743289569);
                    MainActivity activity = (MainActivity) onClick;
                    // The callback is rebuilt when the activity or the learning state object
                    // changes or nothing was remembered yet; otherwise the same instance goes to
                    // the button. The non-short-circuit | makes both changed calls run on each
                    // pass.
                    boolean changed = composer.changed(activity) | composer.changed(learning);
                    Object remembered = composer.rememberedValue();
                    if (changed || remembered == empty) {
                        remembered = new ActivityCallback(activity, 7, learning);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 learnAction = (Function0) remembered;
                    composer.endReplaceableGroup();
                    ButtonsKt.Button(learnText, buttonColor, textColor, null, learnAction, composer, 0, 8);
                    // The learned note appears only while the Boolean in state is true, in 15
                    // semi-bold green.
                    if ((Boolean) ((State) state).getValue()) {
                        String learnedText = (String) stringResolver.invoke(Strings.pttLearned);
                        TextStyle textStyle = AppTheme.textStyle(15, FontWeight.Companion.getSemiBold(), AppTheme.green);
                        Material.Text(learnedText, Modifiers.padding(modifierCompanion, 0.0f, 8, 0.0f, 0.0f, 13), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 48, 0, 65532);
                    }
                }
                return unit;
            }
            default: {
                ColumnScope spacerFactory = (ColumnScope) receiver;
                Composer composer = (Composer) composerArg;
                int intValue = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(spacerFactory, "$this$Section");
                if ((intValue & 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Body text in 15 normal sand, then a 10-high spacer; the Boolean in
                    // confirming then picks between a single forget button and a row with cancel
                    // and forget.
                    String bodyText = (String) stringResolver.invoke(Strings.forgetBody);
                    Material.Text(bodyText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTheme.textStyle(15, FontWeight.Companion.getNormal(), AppTheme.sand), composer, 0, 0, 65534);
                    float spacing = 10;
                    SpacerKt.Spacer(Modifiers.height(modifierCompanion, spacing), composer, 0);
                    MutableState confirming = (MutableState) state;
                    boolean booleanValue = (Boolean) confirming.getValue();
                    Strings forget = Strings.forget;
                    // Each branch is wrapped in its own replaceable group with a different key, so
                    // switching between them replaces the emitted content instead of reusing the
                    // other branch's slots.
                    if (!booleanValue) {
                        composer.startReplaceableGroup(1743387256);
                        String forgetText = (String) stringResolver.invoke(forget);
                        long surfaceDark = AppTheme.surfaceDark;
                        long red = AppTheme.red;
                        composer.startReplaceableGroup(1743389271);
                        Object remembered = composer.rememberedValue();
                        // No change keys are checked, so the first StateSetter built for this slot
                        // is kept for as long as this branch stays in the composition.
                        if (remembered == empty) {
                            remembered = new StateSetter(confirming, 6);
                            composer.updateRememberedValue(remembered);
                        }
                        Function0 confirmAction = (Function0) remembered;
                        composer.endReplaceableGroup();
                        // Forget text in red on the dark surface; this button's action holds only
                        // the confirming state, not onClick or onDismiss.
                        ButtonsKt.Button(forgetText, surfaceDark, red, null, confirmAction, composer, 0x6000, 8);
                        composer.endReplaceableGroup();
                    } else {
                        // The row reuses the spacing of 10 that the spacer above also uses.
                        composer.startReplaceableGroup(1743390940);
                        // row node with the cancel and forget buttons
                        MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Styles.spacedBy(spacing), Alignment.Companion.getTop(), composer, 6);
                        int rowKeyHash = composer.getCompoundKeyHash();
                        CompositionLocalMap rowContext = composer.getCurrentCompositionLocalMap();
                        Modifier rowModifier = ComposedModifierKt.materializeModifier(composer, modifierCompanion);
                        Function0 constructor = ComposeUiNode.Companion.getConstructor();
                        composer.startNode();
                        if (composer.getInserting()) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        NodeUpdater.set(composer, rowPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                        NodeUpdater.set(composer, rowContext, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                        Function2 setNodeIndex = ComposeUiNode.Companion.getSetCompositeKeyHash();
                        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(rowKeyHash))) {
                            composer.updateRememberedValue(Integer.valueOf(rowKeyHash));
                            composer.apply(Integer.valueOf(rowKeyHash), setNodeIndex);
                        }
                        NodeUpdater.set(composer, rowModifier, ComposeUiNode.Companion.getSetModifier());
                        String cancelText = (String) stringResolver.invoke(Strings.cancel);
                        long surfaceDark = AppTheme.surfaceDark;
                        long cream = AppTheme.cream;
                        // Weight 1 with fill on both buttons splits the row's width equally
                        // between them, less the spacing.
                        Modifier cancelModifier = RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1f, true);
                        composer.startReplaceableGroup(1040640087);
                        Object remembered = composer.rememberedValue();
                        if (remembered == empty) {
                            // Cancel keeps its first StateSetter for as long as the row stays in
                            // the composition, like the single forget button's action.
                            remembered = new StateSetter(confirming, 7);
                            composer.updateRememberedValue(remembered);
                        }
                        Function0 cancelAction = (Function0) remembered;
                        composer.endReplaceableGroup();
                        ButtonsKt.Button(cancelText, surfaceDark, cream, cancelModifier, cancelAction, composer, 0x6000, 0);
                        String forgetText = (String) stringResolver.invoke(forget);
                        long red = AppTheme.red;
                        Modifier forgetModifier = RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1f, true);
                        composer.startReplaceableGroup(1040644567);
                        Function0 clickAction = (Function0) onClick;
                        boolean clickChanged = composer.changed(clickAction);
                        Function0 dismissAction = (Function0) onDismiss;
                        // Rebuilt when either callback changes or nothing was remembered; the
                        // non-short-circuit | keeps both changed calls running on each pass. Only
                        // this button carries onClick and onDismiss.
                        boolean changed = clickChanged | composer.changed(dismissAction);
                        Object rememberedForget = composer.rememberedValue();
                        if (changed || rememberedForget == empty) {
                            rememberedForget = new ActivityCallback(clickAction, 8, dismissAction);
                            composer.updateRememberedValue(rememberedForget);
                        }
                        Function0 forgetAction = (Function0) rememberedForget;
                        composer.endReplaceableGroup();
                        ButtonsKt.Button(forgetText, red, cream, forgetModifier, forgetAction, composer, 0, 0);
                        // Closes the row node before its replaceable group, in the reverse of the
                        // order in which they were opened.
                        composer.endNode();
                        composer.endReplaceableGroup();
                    }
                }
                return unit;
            }
        }
    }
}
