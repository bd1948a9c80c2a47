// Stand-in for FML's ModList scan data: the classes of the loaded mods' files that carry an
// annotation, read with ASM without loading them, as FML's scanner does.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.annotation.Annotation;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import net.minecraftforge.fml.loading.LoadingModList;
import net.minecraftforge.fml.loading.moddiscovery.ModFileInfo;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;

/**
 * Gives the binary names of the classes in the loaded mods' files that carry an annotation visible
 * at runtime, reading each class file with code skipped.
 */
public final class ModList {
    /**
     * Unlike FML, which scans each mod file once while loading and keeps the results, this rereads
     * every class of each distinct root on every call. Any unreadable file ends the call with an
     * UncheckedIOException.
     */
    public static List<String> annotated(Class<? extends Annotation> annotation) {
        String descriptor = Type.getDescriptor(annotation);
        List<String> found = new ArrayList<>();
        for (Path root : LoadingModList.get().getModFiles().stream().map(ModFileInfo::root).distinct().toList()) {
            try {
                for (byte[] bytes : classes(root)) {
                    ClassNode node = new ClassNode();
                    new ClassReader(bytes).accept(node, ClassReader.SKIP_CODE);
                    List<AnnotationNode> annotations = node.visibleAnnotations == null ? List.of() : node.visibleAnnotations;
                    if (annotations.stream().anyMatch(a -> a.desc.equals(descriptor))) { found.add(node.name.replace('/', '.')); }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return found;
    }

    private static List<byte[]> classes(Path root) throws IOException {
        List<byte[]> classes = new ArrayList<>();
        if (Files.isDirectory(root)) {
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : files.filter(p -> p.toString().endsWith(".class")).toList()) { classes.add(Files.readAllBytes(file)); }
            }
        } else {
            try (JarFile jar = new JarFile(root.toFile())) {
                for (var entry : Collections.list(jar.entries())) {
                    if (entry.getName().endsWith(".class")) {
                        try (InputStream in = jar.getInputStream(entry)) { classes.add(in.readAllBytes()); }
                    }
                }
            }
        }
        return classes;
    }
}
