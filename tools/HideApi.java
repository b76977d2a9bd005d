import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipFile;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

/**
 * Build step (tools/resources.sh runs it): android-all holds the framework's hidden members, which the public SDK
 * that an app compiles against leaves out. Where a hidden member clashes with the app's own code, this copies its
 * class out of android-all without it, into the class output that stands before android-all on the compile class
 * path. Arguments: the android-all jar, the output folder, then class#method for each member to leave out.
 */
public class HideApi {
    public static void main(String[] args) throws IOException {
        Map<String, Set<String>> hidden = new HashMap<>();
        for (int i = 2; i < args.length; i++) {
            String[] member = args[i].split("#");
            hidden.computeIfAbsent(member[0].replace('.', '/') + ".class", k -> new HashSet<>()).add(member[1]);
        }
        try (ZipFile jar = new ZipFile(args[0])) {
            for (Map.Entry<String, Set<String>> entry : hidden.entrySet()) {
                ClassReader reader = new ClassReader(jar.getInputStream(jar.getEntry(entry.getKey())));
                ClassWriter writer = new ClassWriter(0);
                reader.accept(new ClassVisitor(Opcodes.ASM9, writer) {
                    @Override
                    public MethodVisitor visitMethod(int access, String name, String descriptor, String signature,
                            String[] exceptions) {
                        return entry.getValue().contains(name) ? null
                                : super.visitMethod(access, name, descriptor, signature, exceptions);
                    }
                }, 0);
                Path out = Paths.get(args[1], entry.getKey());
                Files.createDirectories(out.getParent());
                Files.write(out, writer.toByteArray());
            }
        }
    }
}
