// Stand-in for the phone (not part of the app): the package manager's APK signature check, which Robolectric lacks.
package device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.CodeSigner;
import java.security.KeyStore;
import java.security.cert.CertificateEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowApplicationPackageManager;

/** Reads the v1 (JAR) signers of an archive; the installed app is signed by the key of the trust store the JVM was given. */
@Implements(className = "android.app.ApplicationPackageManager", isInAndroidSdk = false)
public class Signers extends ShadowApplicationPackageManager {
    @RealObject PackageManager real;
    boolean parsing;

    /** Robolectric's own parse of the archive, which fails when asked for signers, with the signers added. */
    @Override
    protected synchronized PackageInfo getShadowPackageArchiveInfo(String path, int flags) {
        PackageInfo info = super.getShadowPackageArchiveInfo(path, flags);
        if (info != null || parsing) return info;
        parsing = true;
        try {
            info = real.getPackageArchiveInfo(path, 0);
        } finally {
            parsing = false;
        }
        if (info != null) info.signingInfo = signing(jarSigners(path));
        return info;
    }

    static SigningInfo signing(List<Signature> signers) {
        SigningInfo info = new SigningInfo();
        shadowOf(info).setSignatures(signers.toArray(new Signature[0]));
        return info;
    }

    /** The certificates that sign every entry of the archive; none when an entry is unsigned or does not match its signature. */
    static List<Signature> jarSigners(String path) {
        Set<Signature> signers = new LinkedHashSet<>();
        try (JarFile jar = new JarFile(new File(path), true)) {
            for (JarEntry e : Collections.list(jar.entries())) {
                if (e.isDirectory() || e.getName().startsWith("META-INF/")) continue;
                try (InputStream in = jar.getInputStream(e)) {
                    in.readAllBytes();
                }
                if (e.getCodeSigners() == null) return List.of();
                for (CodeSigner s : e.getCodeSigners()) signers.add(new Signature(s.getSignerCertPath().getCertificates().get(0).getEncoded()));
            }
        } catch (IOException | SecurityException | CertificateEncodingException e) {
            return List.of();
        }
        return new ArrayList<>(signers);
    }

    static void signInstalledApp(Application app) throws Exception {
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            store.load(in, System.getProperty("javax.net.ssl.trustStorePassword").toCharArray());
        }
        Signature release = new Signature(store.getCertificate(store.aliases().nextElement()).getEncoded());
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signingInfo = signing(List.of(release));
    }
}
