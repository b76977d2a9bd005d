import java.io.*;
import java.util.zip.*;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;

/**
 * Build step: copies a jar, renaming its org/jetbrains/kotlin/com/intellij/ references back to com/intellij/.
 * The served Compose compiler plugin (kotlin-compose-compiler-plugin-embeddable) is built for
 * kotlin-compiler-embeddable, whose IntelliJ classes are relocated; kotlin-maven-plugin runs kotlin-compiler,
 * whose are not. Usage: java -cp asm.jar:asm-commons.jar tools/Unrelocate.java IN.jar OUT.jar
 */
public class Unrelocate {
    public static void main(String[] a) throws Exception {
        Remapper r = new Remapper() {
            @Override public String map(String n) {
                return n.startsWith("org/jetbrains/kotlin/com/intellij/") ? n.substring("org/jetbrains/kotlin/".length()) : n;
            }
        };
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(a[0]));
             ZipOutputStream out = new ZipOutputStream(new FileOutputStream(a[1]))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                byte[] b = in.readAllBytes();
                if (e.getName().endsWith(".class")) {
                    ClassReader cr = new ClassReader(b);
                    ClassWriter cw = new ClassWriter(0);
                    cr.accept(new ClassRemapper(cw, r), 0);
                    b = cw.toByteArray();
                }
                out.putNextEntry(new ZipEntry(e.getName()));
                out.write(b);
                out.closeEntry();
            }
        }
    }
}
