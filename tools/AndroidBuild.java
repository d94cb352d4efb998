// The Android part of the Maven build, run by exec-maven-plugin as a single-file Java program:
//   aars DIR                     unpack DIR/files/*.aar into DIR/<name>/, merge their classes into DIR/aar-classes.jar
//                                (jetified: the support library's Fragment named as AndroidX's)
//   jetify BASE                  BASE.jar/.pom -> BASE-jetified.jar/.pom, the support library's Fragment named as AndroidX's
//   link MANIFEST RES ASSETS AARDIR APK RDIR RFILES PKGS..
//                                pin the ids of RES to the given R files (RFILES: a source root holding them, read
//                                for R.java and R$type.java), then link RES and the AARs' res with aapt against Debian's
//                                framework-res.apk into the resource apk APK, writing R.java into RDIR for the manifest's
//                                package, the given R files' packages, the AARs' packages and PKGS
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AndroidBuild {
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

    public static void main(String[] args) throws Exception {
        // args[0] picks the mode and the remaining arguments are read by position, so a call with
        // no arguments fails here with an index error, and an unknown mode throws with the mode as
        // its message.
        switch (args[0]) {
            case "aars": aars(Paths.get(args[1])); break;
            case "link": link(args); break;
            case "jetify": jetify(args[1]); break;
            default: throw new IllegalArgumentException(args[0]);
        }
    }

    /**
     * Returns the glob's matches directly inside dir, sorted by path so every loop over them, and
     * the order of first-wins duplicates and of -S folders, is stable between runs; a missing
     * directory gives an empty list instead of an exception.
     */
    static List<Path> list(Path dir, String glob) throws IOException {
        List<Path> out = new ArrayList<>();
        if (!Files.isDirectory(dir)) return out;
        try (DirectoryStream<Path> s = Files.newDirectoryStream(dir, glob)) { s.forEach(out::add); }
        Collections.sort(out);
        return out;
    }

    static void aars(Path dir) throws IOException {
        Path merged = dir.resolve("aar-classes.jar");
        List<Path> aars = list(dir.resolve("files"), "*.aar");
        Path stamp = dir.resolve("aars.txt");
        // The stamp is the sorted AAR file names, one per line, plus a fixed line for the rewrite;
        // for a.aar and b.aar it is "a.aar\nb.aar\njetified: Fragment, ActivityCompat", so adding,
        // removing or renaming an AAR, or changing that line, forces a rebuild.
        String names = aars.stream().map(a -> a.getFileName().toString()).collect(Collectors.joining("\n")) + "\njetified: Fragment, ActivityCompat";
        // All work is skipped only when both outputs exist and the stamp matches exactly;
        // otherwise every AAR is unpacked and merged again.
        if (Files.exists(merged) && Files.exists(stamp) && Files.readString(stamp).equals(names)) return;
        // Entry names already written: the first jar that holds a name wins, in sorted AAR order,
        // with classes.jar ahead of the libs jars.
        Set<String> seen = new HashSet<>();
        try (ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(merged))) {
            for (Path a : aars) {
                // The unpack folder is the file name without .aar, so files/foo.aar goes to
                // DIR/foo, which link later scans for res and the manifest.
                Path to = dir.resolve(a.getFileName().toString().replaceAll("\\.aar$", ""));
                unzip(Files.newInputStream(a), to);
                // Each unpacked values*.xml is rewritten in place before aapt reads it.
                for (Path v : list(to.resolve("res"), "values*")) for (Path x : list(v, "*.xml")) Files.writeString(x, forAapt1(Files.readString(x)));
                List<Path> jars = new ArrayList<>(list(to.resolve("libs"), "*.jar"));
                if (Files.exists(to.resolve("classes.jar"))) jars.add(0, to.resolve("classes.jar"));
                for (Path j : jars) {
                    try (ZipInputStream in = new ZipInputStream(Files.newInputStream(j))) {
                        for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                            String n = e.getName();
                            // Since && binds tighter than ||, this drops directories, META-INF
                            // entries other than services and .kotlin_module files, and any name
                            // seen before.
                            if (e.isDirectory() || n.startsWith("META-INF/") && !n.startsWith("META-INF/services/") && !n.endsWith(".kotlin_module")
                                    || !seen.add(n)) continue;
                            out.putNextEntry(new ZipEntry(n));
                            // ARouter names the support library's Fragment and ActivityCompat; jetified as an AndroidX build would
                            out.write(n.endsWith(".class") ? replace(replace(in.readAllBytes(), utf8("android/support/v4/app/Fragment"), utf8("androidx/fragment/app/Fragment")),
                                    utf8("android/support/v4/app/ActivityCompat"), utf8("androidx/core/app/ActivityCompat")) : in.readAllBytes());
                        }
                    }
                }
            }
        }
        // The stamp is written only after the jar has closed without error, so a failed run does
        // not match next time and is redone.
        Files.writeString(stamp, names);
    }

    static void jetify(String base) throws IOException {
        // The dotted form matches a constant whose whole text is the name as a string literal
        // would hold it, not the slashed internal class name that aars rewrites.
        byte[] from = utf8("android.support.v4.app.Fragment"), to = utf8("androidx.fragment.app.Fragment");
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(Paths.get(base + ".jar")));
             ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(Paths.get(base + "-jetified.jar")))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // Every entry is copied, directories and META-INF included; only class files are
                // rewritten.
                byte[] b = in.readAllBytes();
                if (e.getName().endsWith(".class")) b = replace(b, from, to);
                out.putNextEntry(new ZipEntry(e.getName()));
                out.write(b);
            }
        }
        String pom = Files.readString(Paths.get(base + ".pom"));
        // Only the first arouter-compiler version in the pom gets "-jetified" appended, so version
        // X becomes X-jetified; a pom without that pattern is copied unchanged.
        Files.writeString(Paths.get(base + "-jetified.pom"), pom.replaceFirst("(<artifactId>arouter-compiler</artifactId>\\s*<version>)([^<]+)", "$1$2-jetified"));
    }

    /** A class file's CONSTANT_Utf8 entry: tag 1, length, bytes. Nothing points into the pool by offset. */
    static byte[] utf8(String s) {
        byte[] b = s.getBytes(java.nio.charset.StandardCharsets.UTF_8), e = new byte[b.length + 3];
        // The length is stored as an unsigned two-byte value, high byte first, so a 31-byte name
        // gives the bytes 0 and 31.
        e[0] = 1; e[1] = (byte) (b.length >> 8); e[2] = (byte) b.length;
        System.arraycopy(b, 0, e, 3, b.length);
        return e;
    }

    /**
     * Scans left to right and replaces non-overlapping matches. Because the constants before and
     * after may differ in length, the class file grows or shrinks. For example, a 31-byte dotted
     * name becomes a 30-byte one, and its length prefix is rewritten along with it.
     */
    static byte[] replace(byte[] b, byte[] from, byte[] to) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < b.length; i++) {
            if (i + from.length <= b.length && Arrays.equals(b, i, i + from.length, from, 0, from.length)) {
                out.write(to, 0, to.length);
                // One less than the match length, because the loop's own i++ steps past the last
                // matched byte.
                i += from.length - 1;
            } else out.write(b[i]);
        }
        return out.toByteArray();
    }

    /** AAR values written for aapt 2, in the forms aapt 1 reads. */
    static String forAapt1(String xml) {
        // For example, <id name="x"/> becomes <item type="id" name="x"/>, and <attr format="color"
        // name="android:textColor" loses its format. Only double-quoted attributes in exactly
        // these two orders are changed.
        return xml.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                .replaceAll("<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"", "<attr name=\"$1\"")
                .replaceAll("<attr name=\"(android:[^\"]+)\" format=\"[^\"]*\"", "<attr name=\"$1\"");
    }

    static void unzip(InputStream is, Path to) throws IOException {
        try (ZipInputStream in = new ZipInputStream(is)) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path p = to.resolve(e.getName()).normalize();
                // An entry whose normalized path leaves the target folder, such as "../x", is
                // skipped.
                if (!p.startsWith(to)) continue;
                if (e.isDirectory()) { Files.createDirectories(p); continue; }
                Files.createDirectories(p.getParent());
                // REPLACE_EXISTING lets a rerun unpack over the folders of an earlier run.
                Files.copy(in, p, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * Filled by givenIds as a side effect, so link can read it only after givenIds has run.
     */
    static final Set<String> givenPackages = new TreeSet<>();

    /** Resource type -> R field name -> id, read from the given R files under root. */
    static Map<String, Map<String, Integer>> givenIds(Path root) throws IOException {
        Map<String, Map<String, Integer>> ids = new TreeMap<>();
        // The field pattern takes the first "name = literal;" on a line, in hex or decimal, which
        // Integer.decode parses.
        Pattern cls = Pattern.compile("static final class (\\w+)"), field = Pattern.compile("(\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|\\d+)\\s*;"); // also static-block assignments
        List<Path> files;
        try (Stream<Path> s = Files.walk(root)) {
            // Matches R.java and R$type.java. They are sorted, so when two files give the same
            // type and name, the one read later wins.
            files = s.filter(p -> p.getFileName().toString().matches("R(\\$\\w+)?\\.java")).sorted().collect(Collectors.toList());
        }
        for (Path f : files) {
            for (String line : Files.readAllLines(f))
                if (line.startsWith("package ")) givenPackages.add(line.substring(8, line.indexOf(';')).trim());
            // For R$string.java the type starts as "string": the "R$" prefix and ".java" are cut
            // off. For R.java it stays null until a nested class line is seen.
            String name = f.getFileName().toString(), type = name.startsWith("R$") ? name.substring(2, name.length() - 5) : null;
            for (String line : Files.readAllLines(f)) {
                Matcher c = cls.matcher(line), m = field.matcher(line);
                // A nested class line switches the current type. Styleable is skipped because
                // defined never yields it, since declare-styleable is dropped there.
                if (c.find()) type = c.group(1);
                else if (m.find() && type != null && !type.equals("styleable"))
                    ids.computeIfAbsent(type, k -> new TreeMap<>()).put(m.group(1), Integer.decode(m.group(2)));
            }
        }
        return ids;
    }

    static final Pattern VALUE = Pattern.compile("<(string-array|integer-array|string|color|dimen|bool|integer|array|style|attr|plurals|fraction|drawable|item|declare-styleable)\\b([^>]*)>");
    static final Pattern NAME = Pattern.compile("\\bname=\"([^\"]+)\""), TYPE = Pattern.compile("\\btype=\"([^\"]+)\""),
            NEW_ID = Pattern.compile("@\\+id/([\\w.]+)");

    /** Ids that only an @+id in a layout or other file defines: aapt 1 makes public only ids declared in values. */
    static final Set<String> undeclaredIds = new TreeSet<>();

    /** Resource type -> resource name, for every resource the res folder defines. */
    static Map<String, Set<String>> defined(Path res) throws IOException {
        Map<String, Set<String>> out = new TreeMap<>();
        Set<String> declared = new TreeSet<>();
        for (Path d : list(res, "*")) {
            // The type is the folder name up to the first '-', so drawable-hdpi gives drawable and
            // values-v21 gives values.
            String type = d.getFileName().toString().split("-")[0];
            for (Path f : list(d, "*")) {
                // Non-XML files such as images get empty text and are never scanned for @+id.
                String text = f.toString().endsWith(".xml") ? Files.readString(f) : "";
                if (type.equals("values")) {
                    Matcher m = VALUE.matcher(text);
                    while (m.find()) {
                        Matcher n = NAME.matcher(m.group(2)), t = TYPE.matcher(m.group(2));
                        if (!n.find()) continue;
                        String kind = m.group(1);
                        // An <item> counts under its type attribute, for example <item
                        // type="dimen" name="x"> is a dimen, and an item without a type is
                        // skipped.
                        if (kind.equals("item")) { if (!t.find()) continue; kind = t.group(1); }
                        if (kind.endsWith("-array")) kind = "array";
                        // Names with android: redeclare framework attributes rather than defining
                        // this package's own.
                        if (kind.equals("declare-styleable") || n.group(1).startsWith("android:")) continue;
                        out.computeIfAbsent(kind, k -> new TreeSet<>()).add(n.group(1));
                        if (kind.equals("id")) declared.add(n.group(1));
                    }
                } else {
                    // A file resource is named by its file name without the extension, including a
                    // nine-patch .9, so btn.9.png gives btn.
                    out.computeIfAbsent(type, k -> new TreeSet<>()).add(f.getFileName().toString().replaceAll("(\\.9)?\\.\\w+$", ""));
                }
                // Every XML file, values files included, is scanned for @+id.
                Matcher id = NEW_ID.matcher(text);
                while (id.find()) {
                    out.computeIfAbsent("id", k -> new TreeSet<>()).add(id.group(1));
                    undeclaredIds.add(id.group(1));
                }
            }
        }
        // Only ids that come from @+id and have no values declaration are left.
        undeclaredIds.removeAll(declared);
        return out;
    }

    static void link(String[] a) throws Exception {
        Path manifest = Paths.get(a[1]), res = Paths.get(a[2]), assets = Paths.get(a[3]), aarDir = Paths.get(a[4]),
                apk = Paths.get(a[5]), rDir = Paths.get(a[6]), rFiles = Paths.get(a[7]);
        // public.xml: each resource that res defines keeps the id the given R files hold
        Map<String, Map<String, Integer>> given = givenIds(rFiles);
        StringBuilder pub = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (Map.Entry<String, Set<String>> e : defined(res).entrySet()) {
            // aapt 1 needs attr as the package's first type (0x01), which the given R gives to anim: neither keeps its id
            if (e.getKey().equals("attr") || e.getKey().equals("anim")) continue;
            Map<String, Integer> ids = given.getOrDefault(e.getKey(), Map.of());
            for (String name : e.getValue()) {
                // R field names turn dots into underscores, so the style Theme.App is looked up as
                // Theme_App. Resources that are missing from the given R get no public entry, and
                // aapt assigns their ids.
                Integer id = ids.get(name.replace('.', '_'));
                // An @+id-only id gets an item declaration first, so that the public entry below
                // names an id declared in values.
                if (id != null && e.getKey().equals("id") && undeclaredIds.contains(name)) pub.append(String.format("  <item type=\"id\" name=\"%s\"/>%n", name));
                if (id != null) pub.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", e.getKey(), name, id));
            }
        }
        Files.createDirectories(res.resolve("values"));
        // The file goes inside res itself, replacing any earlier one, so the -S res argument below
        // picks it up.
        Files.writeString(res.resolve("values/public.xml"), pub.append("</resources>\n"));

        // PKGS are every argument from index 8 on.
        Set<String> packages = new TreeSet<>(Arrays.asList(a).subList(8, a.length));
        packages.addAll(givenPackages);
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", manifest.toString(), "-I", FRAMEWORK, "-J", rDir.toString(),
                "-F", apk.toString(), "-S", res.toString()));
        if (Files.isDirectory(assets)) cmd.addAll(List.of("-A", assets.toString()));
        Pattern pkg = Pattern.compile("package=\"([\\w.]+)\"");
        for (Path d : list(aarDir, "*")) {
            // Entries of aarDir without a non-empty res folder, such as files and aar-classes.jar,
            // add no -S. --auto-add-overlay lets these folders add resources that res lacks.
            if (Files.isDirectory(d.resolve("res")) && list(d.resolve("res"), "*").size() > 0) cmd.addAll(List.of("-S", d.resolve("res").toString()));
            Path m = d.resolve("AndroidManifest.xml");
            Matcher pm = Files.exists(m) ? pkg.matcher(Files.readString(m)) : null;
            if (pm != null && pm.find()) packages.add(pm.group(1));
        }
        Matcher own = pkg.matcher(Files.readString(manifest));
        // The manifest's own package is dropped because aapt already writes an R for it.
        if (own.find()) packages.remove(own.group(1));
        if (!packages.isEmpty()) cmd.addAll(List.of("--extra-packages", String.join(":", packages)));
        Files.createDirectories(rDir);
        Files.createDirectories(apk.getParent());
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // inheritIO sends aapt's output to the build log; a non-zero exit throws with the full
        // command line.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed: " + String.join(" ", cmd));
    }
}
