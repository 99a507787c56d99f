import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

/**
 * Build tool (run by Maven before compiling): the app compiles against android-all 15, not the
 * SDK 28 it was written for. Two differences break its sources, so this writes copies of two
 * framework classes as SDK 28 has them, put ahead of android-all on the compile class path only
 * (tests and Robolectric use the real classes):
 * - PopupWindow without the hidden showAtLocation(IBinder, int, int, int): with it visible, the
 *   app's showAtLocation(findViewById(..), ...) calls are ambiguous (findViewById is generic);
 * - MediaMetadataRetriever.release() without "throws IOException" (added in SDK 29).
 * Usage: java -cp asm.jar tools/PublicSdk.java android-all.jar outDir
 */
public class PublicSdk {
    public static void main(String[] args) throws Exception {
        patch(args[0], args[1], "android/widget/PopupWindow", "showAtLocation", "(Landroid/os/IBinder;III)V", true);
        patch(args[0], args[1], "android/media/MediaMetadataRetriever", "release", "()V", false);
    }

    /** Copies the class, dropping the method (remove) or only its throws clause. */
    private static void patch(String jarPath, String outDir, String cls, String method, String desc,
                              boolean remove) throws Exception {
        String name = cls + ".class";
        Path out = Paths.get(outDir, name);
        byte[] bytes;
        try (ZipFile jar = new ZipFile(jarPath); InputStream in = jar.getInputStream(new ZipEntry(name))) {
            bytes = in.readAllBytes();
        }
        ClassWriter writer = new ClassWriter(0);
        new ClassReader(bytes).accept(new ClassVisitor(Opcodes.ASM9, writer) {
            @Override
            public MethodVisitor visitMethod(int access, String m, String d, String sig, String[] exc) {
                if (m.equals(method) && d.equals(desc)) {
                    if (remove) {
                        return null;
                    }
                    exc = null;
                }
                return super.visitMethod(access, m, d, sig, exc);
            }
        }, 0);
        Files.createDirectories(out.getParent());
        Files.write(out, writer.toByteArray());
    }
}
