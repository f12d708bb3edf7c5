package app.radio;

import B1.Intrinsics;
import C0.SerializersModule;
import Z1.ClassDiscriminatorMode;
import Z1.Json;
import Z1.JsonBuilder;
import Z1.JsonConfiguration;
import Z1.JsonImpl;

/**
 * Base for the radio message types. It holds one Json instance, built once when the class is
 * loaded.
 */
public abstract class JsonSettings {

    public static final JsonImpl json;

    static {
        // Copies every option of Json.d's configuration into a builder, so only the explicit
        // override below differs from it.
        Json from = Json.d;
        Intrinsics.checkNotNullParameter(from, "from");
        JsonBuilder builder = new JsonBuilder();
        JsonConfiguration opts = from.a;
        builder.a = opts.a;
        builder.b = opts.f;
        builder.c = opts.b;
        builder.d = opts.c;

        boolean z = opts.e;
        builder.e = z;
        builder.f = opts.g;
        builder.g = opts.h;
        String classDiscriminator = opts.j;
        builder.h = classDiscriminator;
        ClassDiscriminatorMode discriminatorMode = opts.p;
        builder.i = discriminatorMode;
        builder.j = opts.l;
        builder.k = opts.m;
        builder.l = opts.n;
        builder.m = opts.o;
        builder.n = opts.k;
        builder.o = opts.d;
        boolean z2 = opts.i;
        builder.p = z2;
        builder.q = from.b;
        // The one deliberate change: the builder's c flag is set to true, replacing the value just
        // copied.
        builder.c = true;

        // Array polymorphism is rejected unless the discriminator is "type" and its mode is
        // POLYMORPHIC. A throw here fails class initialization, so every subclass becomes
        // unusable.
        if (z2 && !Intrinsics.areEqual(classDiscriminator, "type")) {
            throw new IllegalArgumentException("Class discriminator should not be specified when array polymorphism is specified");
        } else if (z2 && discriminatorMode != ClassDiscriminatorMode.POLYMORPHIC) {
            throw new IllegalArgumentException("useArrayPolymorphism option can only be used if classDiscriminatorMode in a default POLYMORPHIC state.");
        }

        String indent = builder.f;
        // A non-default indent is allowed only when e is set. It may then contain only space, tab,
        // CR or LF. The default four spaces always passes.
        if (!z) {
            if (!Intrinsics.areEqual(indent, "    ")) {
                throw new IllegalArgumentException("Indent should not be specified when default printing mode is used");
            }
        } else if (!Intrinsics.areEqual(indent, "    ")) {
            for (int i = 0; i < indent.length(); i++) {
                char p0 = indent.charAt(i);
                if (p0 != ' ' && p0 != '\t' && p0 != '\r' && p0 != '\n') {
                    throw new IllegalArgumentException("Only whitespace, tab, newline and carriage return are allowed as pretty print symbols. Had ".concat(indent).toString());
                }
            }
        }

        boolean z6 = builder.a;
        boolean z7 = builder.c;
        boolean z8 = builder.d;
        boolean z9 = builder.e;
        boolean z10 = builder.b;
        String str = builder.f;
        boolean z11 = builder.g;
        String str2 = builder.h;
        ClassDiscriminatorMode classDiscriminatorMode1 = builder.i;
        boolean z12 = builder.j;
        boolean z13 = builder.k;
        boolean z14 = builder.l;
        boolean z15 = builder.m;
        boolean z16 = builder.n;
        boolean z17 = builder.o;
        boolean z18 = builder.p;

        // Argument order differs from the builder's field order (o goes fourth, b sixth, p ninth,
        // n eleventh). Keep it matched to the constructor.
        JsonConfiguration result = new JsonConfiguration(z6, z7, z8, z17, z9, z10, str, z11, z18, str2, z16, z12, z13, z14, z15, classDiscriminatorMode1);

        SerializersModule module = builder.q;
        Intrinsics.checkNotNullParameter(module, "module");
        json = new JsonImpl(result, module);
    }
}
