// Unpacks the AARs (classes into target/classes), runs aapt for R.java + resources.ap_, writes Robolectric's test_config.
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

public class Prepare {
    static final String APP_PACKAGE = "ph.com.mellavo.serenipi";
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

    // args: <project basedir> <AAR paths, path-separator-joined>
    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]).toAbsolutePath();
        Path target = base.resolve("target"), classes = target.resolve("classes"), aars = target.resolve("aars");
        // Clearing aars restarts the folder numbers at 0 on every run; classes is kept as is.
        deleteTree(aars);
        Files.createDirectories(classes);

        // aapt gives precedence to the first -S folder that matches, so the app's own res, added
        // first, wins over every AAR's.
        List<String> aapt = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", FRAMEWORK,
                "-J", target.resolve("generated-sources/r").toString(), "-F", target.resolve("resources.ap_").toString(),
                "-S", base.resolve("src/main/res").toString()));
        Set<String> packages = new LinkedHashSet<>();
        int n = 0;
        // With no second argument the loop runs zero times and aapt packages the app alone; blank
        // pieces, as from a trailing separator, are skipped below.
        for (String aar : args.length > 1 ? args[1].split(File.pathSeparator) : new String[0]) {
            if (aar.isBlank()) continue;
            Path dir = aars.resolve(String.valueOf(n++));   // numbered: two AARs are both runtime-1.1.1.aar
            unzip(Paths.get(aar), dir);
            Path jar = dir.resolve("classes.jar");
            if (Files.exists(jar)) unzip(jar, classes);
            Path libs = dir.resolve("libs");
            if (Files.isDirectory(libs)) {
                try (DirectoryStream<Path> jars = Files.newDirectoryStream(libs, "*.jar")) {
                    for (Path lib : jars) unzip(lib, classes);
                }
            }
            if (Files.isDirectory(dir.resolve("res"))) aapt.addAll(List.of("-S", dir.resolve("res").toString()));
            // An AAR without AndroidManifest.xml makes readString throw and stops the build.
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
            // The set drops duplicates and keeps first-seen order, so packages a.b and c.d give
            // "--extra-packages a.b:c.d"; the app's own package is left out.
            if (m.find() && !m.group(1).equals(APP_PACKAGE)) packages.add(m.group(1));
        }
        if (!packages.isEmpty()) aapt.addAll(List.of("--extra-packages", String.join(":", packages)));
        Files.createDirectories(target.resolve("generated-sources/r"));

        // stderr is merged into stdout and read to the end before waitFor, so aapt cannot stall on
        // a full pipe.
        Process p = new ProcessBuilder(aapt).redirectErrorStream(true).start();
        String output = new String(p.getInputStream().readAllBytes());
        if (p.waitFor() != 0) {
            System.err.println("aapt failed:\n" + String.join(" ", aapt) + "\n" + output);
            System.exit(1);
        }

        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Properties props = new Properties();
        props.setProperty("android_resource_apk", target.resolve("resources.ap_").toString());
        props.setProperty("android_merged_manifest", base.resolve("src/main/AndroidManifest.xml").toString());
        props.setProperty("android_custom_package", APP_PACKAGE);
        try (Writer w = Files.newBufferedWriter(config)) { props.store(w, "Written by build/Prepare.java"); }
        System.out.println("Prepared " + n + " AARs, aapt ok");
    }

    static void unzip(Path zip, Path into) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path out = into.resolve(e.getName()).normalize();
                // normalize() folds "../" segments, so an entry like "../x" lands outside into and
                // is rejected.
                if (!out.startsWith(into)) throw new IOException("Bad entry " + e.getName() + " in " + zip);
                if (e.isDirectory()) { Files.createDirectories(out); continue; }
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (var walk = Files.walk(dir)) {
            // Reverse order lists children before their parent, so each directory is empty when
            // deleted.
            for (Path p : walk.sorted(Comparator.reverseOrder()).toList()) Files.delete(p);
        }
    }
}
