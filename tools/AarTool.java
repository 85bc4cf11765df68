import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * Build step (run by Maven as "java tools/AarTool.java <project dir>"): Maven puts no AAR on a class path, so this
 * unpacks the AARs copied into target/aars (their classes into target/classes, their res/ and assets/ beside), links
 * the app's and the AARs' resources with Debian's aapt into R sources and a resource apk, and writes the
 * test_config.properties through which Robolectric finds the manifest and that apk.
 */
public class AarTool {
    private static final String PACKAGE = "valtavan.bvb.familylocatorgpstracker";
    private static final Pattern MANIFEST_PACKAGE = Pattern.compile("package=\"([^\"]+)\"");

    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]).toAbsolutePath();
        Path target = base.resolve("target");
        Path classes = target.resolve("classes");
        Path resRoot = target.resolve("aar-res");
        Path assets = target.resolve("merged-assets");
        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        Path apk = target.resolve("resources.ap_");
        deleteTree(resRoot);
        deleteTree(assets);
        Files.createDirectories(classes);
        Files.createDirectories(assets);
        copyTree(base.resolve("src/main/assets"), assets);

        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", "/usr/share/android-framework-res/framework-res.apk",
                "-S", base.resolve("src/main/res").toString()));
        List<String> packages = new ArrayList<>();
        List<Path> aars;
        try (Stream<Path> list = Files.list(target.resolve("aars"))) {
            aars = list.filter(p -> p.toString().endsWith(".aar")).sorted().toList();
        }
        for (Path aar : aars) {
            Path res = resRoot.resolve(aar.getFileName().toString().replaceAll("\\.aar$", ""));
            boolean hasR = false;
            String pkg = null;
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                Enumeration<? extends ZipEntry> entries = zip.entries();
                while (entries.hasMoreElements()) {
                    ZipEntry e = entries.nextElement();
                    String name = e.getName();
                    if (e.isDirectory()) continue;
                    if (name.equals("classes.jar") || (name.startsWith("libs/") && name.endsWith(".jar"))) {
                        unjar(zip.getInputStream(e), classes);
                    } else if (name.startsWith("res/")) {
                        byte[] data = zip.getInputStream(e).readAllBytes();
                        if (name.startsWith("res/values") && name.endsWith(".xml")) data = fixValues(data);
                        write(res.resolve(name), data);
                    } else if (name.startsWith("assets/")) {
                        write(assets.resolve(name.substring("assets/".length())), zip.getInputStream(e).readAllBytes());
                    } else if (name.equals("R.txt")) {
                        hasR = e.getSize() > 0;
                    } else if (name.equals("AndroidManifest.xml")) {
                        Matcher m = MANIFEST_PACKAGE.matcher(new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8));
                        if (m.find()) pkg = m.group(1);
                    }
                }
            }
            if (Files.isDirectory(res.resolve("res"))) cmd.addAll(List.of("-S", res.resolve("res").toString()));
            if (hasR && pkg != null && !packages.contains(pkg)) packages.add(pkg);
        }
        Path rDir = target.resolve("generated-sources/r");
        deleteTree(rDir);
        Files.createDirectories(rDir);
        cmd.addAll(List.of("-A", assets.toString(), "--extra-packages", String.join(":", packages),
                "-J", rDir.toString(), "-F", apk.toString()));
        int rc = new ProcessBuilder(cmd).inheritIO().start().waitFor();
        if (rc != 0) System.exit(rc);

        String config = "android_merged_manifest=" + manifest + "\nandroid_resource_apk=" + apk
                + "\nandroid_custom_package=" + PACKAGE + "\n";
        write(target.resolve("test-classes/com/android/tools/test_config.properties"), config.getBytes(StandardCharsets.UTF_8));
    }

    // aapt v1 reads neither of two aapt2 forms found in AAR values files.
    private static byte[] fixValues(byte[] data) {
        String s = new String(data, StandardCharsets.UTF_8)
                .replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                .replaceAll("<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"", "<attr name=\"$1\"")
                .replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1");
        return s.getBytes(StandardCharsets.UTF_8);
    }

    private static void unjar(InputStream in, Path dir) throws IOException {
        try (ZipInputStream jar = new ZipInputStream(in)) {
            ZipEntry e;
            while ((e = jar.getNextEntry()) != null) {
                String name = e.getName();
                if (e.isDirectory() || name.endsWith("module-info.class") || name.startsWith("META-INF/versions/")) continue;
                write(dir.resolve(name), jar.readAllBytes());
            }
        }
    }

    private static void write(Path file, byte[] data) throws IOException {
        Files.createDirectories(file.getParent());
        Files.write(file, data);
    }

    private static void copyTree(Path from, Path to) throws IOException {
        if (!Files.isDirectory(from)) return;
        try (Stream<Path> walk = Files.walk(from)) {
            for (Path p : walk.filter(Files::isRegularFile).toList()) {
                Path dest = to.resolve(from.relativize(p).toString());
                Files.createDirectories(dest.getParent());
                Files.copy(p, dest, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    private static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> walk = Files.walk(dir)) {
            for (Path p : walk.sorted(Comparator.reverseOrder()).toList()) Files.delete(p);
        }
    }
}
