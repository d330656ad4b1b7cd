import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Android resource/AAR step for a Maven-only build (run by exec-maven-plugin in generate-sources,
 * as a JDK 11+ single-file program: java tools/AndroidBuild.java ...).
 *
 *  1. For every AAR that maven-dependency-plugin copied to target/aars/all (test scope, i.e. all)
 *     extract classes.jar (+ libs/*.jar) into target/classes when the AAR is also in
 *     target/aars/main (compile/runtime scope), else into target/test-classes.
 *  2. Stage app res and each AAR's res (filtered for aapt v1 = Android 10 aapt), read each AAR's
 *     package name from its AndroidManifest.xml.
 *  3. Run aapt v1: one merged resource table (app package 0x7f, libraries as overlays) into
 *     target/aapt/resources.ap_ plus its symbol list target/aapt/R.txt.
 *  4. Generate R classes: the app's R (all symbols) and, for every AAR that has an R.txt, a
 *     library R class in that AAR's package holding exactly the symbols of its R.txt with the ids
 *     of this table (what AGP does for non-namespaced apps); compile them in-process (javax.tools)
 *     straight into target/classes, so kotlinc and javac see them as classes.
 *  5. Write com/android/tools/test_config.properties into target/test-classes for Robolectric.
 *  res/navigation (unknown to aapt v1) is staged as res/xml and R.navigation.* aliases are added.
 *
 * Args: key=value pairs (see main).
 */
public class AndroidBuild {
  static Map<String, String> a = new HashMap<>();
  static int maxApi = 29; // framework-res.apk from Debian's android-framework-res is Android 10 (API 29)

  public static void main(String[] args) throws Exception {
    for (String s : args) { int i = s.indexOf('='); a.put(s.substring(0, i), s.substring(i + 1)); }
    Path target = Paths.get(a.get("target"));
    Path aarsAll = target.resolve("aars/all"), aarsMain = target.resolve("aars/main");
    Path classes = Paths.get(a.get("classes")), testClasses = Paths.get(a.get("testClasses"));
    Path work = target.resolve("aapt");
    Path manifest = Paths.get(a.get("manifest")).toAbsolutePath();
    Path appRes = Paths.get(a.get("res")).toAbsolutePath();
    Path appAssets = Paths.get(a.getOrDefault("assets", "src/main/assets")).toAbsolutePath();
    Path gen = Paths.get(a.get("gen")).toAbsolutePath();
    String aapt = a.getOrDefault("aapt", "aapt");
    String framework = a.getOrDefault("framework", "/usr/share/android-framework-res/framework-res.apk");
    long t0 = System.currentTimeMillis();

    List<Path> aars;
    try (Stream<Path> s = Files.exists(aarsAll) ? Files.list(aarsAll) : Stream.empty()) {
      aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
    }
    // fingerprint of inputs: skip everything when nothing changed (warm builds)
    StringBuilder fp = new StringBuilder();
    for (Path p : aars) fp.append(p.getFileName()).append(Files.exists(aarsMain.resolve(p.getFileName())) ? " main " : " test ").append(Files.size(p)).append('\n');
    for (Path root : new Path[] {appRes, appAssets, manifest}) {
      if (!Files.exists(root)) continue;
      try (Stream<Path> s = Files.walk(root)) {
        for (Path p : s.filter(Files::isRegularFile).sorted().collect(Collectors.toList()))
          fp.append(p).append(' ').append(Files.getLastModifiedTime(p).toMillis()).append(' ').append(Files.size(p)).append('\n');
      }
    }
    fp.append(String.join(" ", args));
    if (a.containsKey("self")) fp.append(' ').append(Files.getLastModifiedTime(Paths.get(a.get("self"))).toMillis());
    Path stamp = work.resolve("inputs.txt");
    Path apk = work.resolve("resources.ap_");
    if (Files.exists(stamp) && Files.exists(apk) && Files.exists(gen) && Files.exists(classes.resolve(".aar-classes-done"))
        && new String(Files.readAllBytes(stamp), StandardCharsets.UTF_8).equals(fp.toString())) {
      System.out.println("[android] up to date (" + aars.size() + " AARs)");
      writeTestConfig(testClasses, manifest, appRes, work, apk);
      return;
    }
    deleteTree(work); deleteTree(gen);
    Files.createDirectories(work.resolve("aapt-r"));
    Files.createDirectories(work); Files.createDirectories(gen);
    Files.createDirectories(classes); Files.createDirectories(testClasses);

    // ---- 1+2: classes, res, manifests of every AAR
    List<String> packages = new ArrayList<>();
    Map<String, String> libRTxt = new LinkedHashMap<>(); // package -> R.txt of that AAR
    List<Path> libResDirs = new ArrayList<>();
    Path libAssets = work.resolve("assets");
    int nClasses = 0;
    String appPackage = attr(new String(Files.readAllBytes(manifest), StandardCharsets.UTF_8), "package");
    for (Path aar : aars) {
      String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
      boolean main = Files.exists(aarsMain.resolve(aar.getFileName()));
      Path classesOut = main ? classes : testClasses;
      Path resOut = work.resolve("libres").resolve(name);
      boolean hasRes = false;
      try (ZipFile z = new ZipFile(aar.toFile())) {
        for (ZipEntry e : Collections.list(z.entries())) {
          String n = e.getName();
          if (e.isDirectory()) continue;
          if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
            try (InputStream in = z.getInputStream(e)) { nClasses += unzipClasses(in, classesOut); }
          } else if (n.equals("AndroidManifest.xml")) {
            String pkg = attr(new String(z.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8), "package");
            if (pkg != null && !pkg.equals(appPackage) && !packages.contains(pkg)) packages.add(pkg);
            ZipEntry rt = z.getEntry("R.txt");
            if (pkg != null && rt != null && !pkg.equals(appPackage))
              libRTxt.merge(pkg, new String(z.getInputStream(rt).readAllBytes(), StandardCharsets.UTF_8), (x, y) -> x + "\n" + y);
          } else if (n.startsWith("res/")) {
            byte[] data = z.getInputStream(e).readAllBytes();
            String rel = stageResPath(n.substring(4));
            if (rel == null) continue;
            Path out = resOut.resolve(rel);
            Files.createDirectories(out.getParent());
            Files.write(out, n.endsWith(".xml") ? filterXml(data, rel.startsWith("values")) : data);
            hasRes = true;
          } else if (n.startsWith("assets/")) {
            Path out = libAssets.resolve(n.substring(7));
            Files.createDirectories(out.getParent());
            Files.write(out, z.getInputStream(e).readAllBytes());
          }
        }
      }
      if (hasRes) libResDirs.add(resOut);
    }
    Files.write(classes.resolve(".aar-classes-done"), new byte[0]);
    // app res: staged too (navigation -> xml, same filters)
    Path appResStaged = work.resolve("appres");
    List<String> navNames = new ArrayList<>();
    if (Files.exists(appRes)) {
      try (Stream<Path> s = Files.walk(appRes)) {
        for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
          String rel = appRes.relativize(p).toString().replace('\\', '/');
          if (rel.startsWith("navigation")) navNames.add(rel.substring(rel.indexOf('/') + 1).replaceAll("\\.xml$", ""));
          String srel = stageResPath(rel);
          if (srel == null) continue;
          Path out = appResStaged.resolve(srel);
          Files.createDirectories(out.getParent());
          byte[] data = Files.readAllBytes(p);
          Files.write(out, rel.endsWith(".xml") ? filterXml(data, srel.startsWith("values")) : data);
        }
      }
    }

    // ---- 3: aapt v1
    List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "--auto-add-overlay", "--no-version-vectors",
        "-M", manifest.toString(), "-I", framework, "-F", apk.toString(), "-J", work.resolve("aapt-r").toString(),
        "-G", work.resolve("proguard.txt").toString(), "--output-text-symbols", work.toString()));
    if (Files.exists(appResStaged)) { cmd.add("-S"); cmd.add(appResStaged.toString()); }
    for (Path d : libResDirs) { cmd.add("-S"); cmd.add(d.toString()); }
    if (Files.exists(appAssets)) { cmd.add("-A"); cmd.add(appAssets.toString()); }
    if (Files.exists(libAssets)) { cmd.add("-A"); cmd.add(libAssets.toString()); }
    Files.write(work.resolve("aapt-command.txt"), String.join(" \\\n  ", cmd).getBytes(StandardCharsets.UTF_8));
    Process pr = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    String out = new String(pr.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    int rc = pr.waitFor();
    if (rc != 0) {
      System.err.println(out);
      throw new IllegalStateException("aapt failed (" + rc + "), command in " + work.resolve("aapt-command.txt"));
    }
    // R classes: app R from the table's R.txt; each library R = the symbols of that AAR's R.txt
    // with the ids of this table (like AGP's non-namespaced R generation); compiled here to target/classes
    int nR = generateRClasses(work.resolve("R.txt"), appPackage, libRTxt, navNames, gen, classes);
    writeTestConfig(testClasses, manifest, appRes, work, apk);
    Files.write(stamp, fp.toString().getBytes(StandardCharsets.UTF_8));
    System.out.println("[android] " + aars.size() + " AARs, " + nClasses + " class files, " + libResDirs.size()
        + " library res dirs, " + nR + " R classes, aapt ok, "
        + (System.currentTimeMillis() - t0) + " ms");
  }

  /** res path inside res/ -> staged path, or null to drop. */
  static String stageResPath(String rel) {
    int slash = rel.indexOf('/');
    if (slash < 0) return null;
    String dir = rel.substring(0, slash), file = rel.substring(slash + 1);
    // resource qualifiers newer than the Android 10 framework aapt links against
    Matcher m = Pattern.compile("-v(\\d+)(?=-|$)").matcher(dir);
    if (m.find() && Integer.parseInt(m.group(1)) > maxApi) return null;
    if (dir.equals("navigation") || dir.startsWith("navigation-")) dir = "xml" + dir.substring("navigation".length());
    return dir + "/" + file;
  }

  static byte[] filterXml(byte[] data, boolean valuesFile) {
    String s = new String(data, StandardCharsets.UTF_8);
    String o = s;
    // android:lStar (API 31) is not in the API 29 framework-res.apk: aapt v1 fails on it
    // (<attr name="android:lStar"/> in core's ColorStateListItem styleable, android:lStar="..." attributes)
    o = o.replaceAll("<attr name=\"android:lStar\"\\s*/>", "");
    o = o.replaceAll("\\s+android:lStar=\"[^\"]*\"", "");
    o = o.replaceAll("<item name=\"android:lStar\">[^<]*</item>", "");
    o = o.replace("@navigation/", "@xml/");
    // a styleable that re-declares a framework attribute with a format (constraintlayout 2.1):
    // aapt v1 takes it for a second definition
    if (valuesFile) o = o.replaceAll("<attr format=\"[^\"]*\" name=\"android:", "<attr name=\"android:");
    // aapt v1 does not accept forward references (@id/x before @+id/x), aapt2 does: declare on use
    if (!valuesFile) o = o.replace("\"@id/", "\"@+id/");
    // aapt2-only shorthand <id name="x"/> -> aapt v1 form
    o = o.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
    o = o.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
    return o.equals(s) ? data : o.getBytes(StandardCharsets.UTF_8);
  }

  static final Pattern RTXT = Pattern.compile("^(int(?:\\[\\])?) (\\w+) (\\w+) (.*)$");

  static int generateRClasses(Path appRTxt, String appPackage, Map<String, String> libRTxt, List<String> navNames,
      Path gen, Path classes) throws IOException {
    // table symbols: "type name" -> [javaType, value]
    Map<String, String[]> table = new LinkedHashMap<>();
    for (String line : Files.readAllLines(appRTxt, StandardCharsets.UTF_8)) {
      Matcher m = RTXT.matcher(line.trim());
      if (m.matches()) table.put(m.group(2) + " " + m.group(3), new String[] {m.group(1), m.group(4)});
    }
    List<Path> sources = new ArrayList<>();
    // app R: everything in the table (+ R.navigation aliases, res/navigation was compiled as res/xml)
    Map<String, Map<String, String[]>> appSyms = new TreeMap<>();
    table.forEach((k, v) -> appSyms.computeIfAbsent(k.split(" ")[0], t -> new TreeMap<>()).put(k.split(" ")[1], v));
    for (String n : navNames) { String[] x = table.get("xml " + n); if (x != null) appSyms.computeIfAbsent("navigation", t -> new TreeMap<>()).put(n, x); }
    // not final either: javac would inline the ids into classes that an incremental build does not recompile
    sources.add(writeR(gen, appPackage, appSyms, false));
    int missing = 0;
    int fakeId = 0x7fff0000;
    for (Map.Entry<String, String> lib : libRTxt.entrySet()) {
      Map<String, Map<String, String[]>> syms = new TreeMap<>();
      for (String line : lib.getValue().split("\n")) {
        Matcher m = RTXT.matcher(line.trim());
        if (!m.matches()) continue;
        String type = m.group(2), name = m.group(3);
        String[] v = table.get(type + " " + name);
        if (v == null) {
          missing++;
          // not in the table (filtered out for aapt v1, e.g. android:lStar): keep the field so that
          // library code links; an index falls back to the same-named app attribute, else 0
          if (m.group(1).equals("int[]")) v = new String[] {"int[]", "{ }"};
          else if (type.equals("styleable")) {
            String[] alt = table.get("styleable " + name.replace("_android_", "_"));
            v = new String[] {"int", alt != null ? alt[1] : "0"};
          } else v = new String[] {"int", "0x" + Integer.toHexString(fakeId++)};
        }
        syms.computeIfAbsent(type, t -> new TreeMap<>()).put(name, v);
      }
      sources.add(writeR(gen, lib.getKey(), syms, false));
    }
    javax.tools.JavaCompiler javac = javax.tools.ToolProvider.getSystemJavaCompiler();
    List<String> opts = new ArrayList<>(List.of("-nowarn", "--release", "8", "-d", classes.toString(), "-implicit:none"));
    for (Path p : sources) opts.add(p.toString());
    ByteArrayOutputStream err = new ByteArrayOutputStream();
    int rc = javac.run(null, null, err, opts.toArray(new String[0]));
    if (rc != 0) throw new IllegalStateException("javac R failed: " + err);
    if (missing > 0) System.out.println("[android] " + missing + " library R symbols not in the resource table (filtered for aapt v1)");
    return sources.size();
  }

  static Path writeR(Path gen, String pkg, Map<String, Map<String, String[]>> syms, boolean isFinal) throws IOException {
    StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
    String fin = isFinal ? "final " : "";
    for (Map.Entry<String, Map<String, String[]>> t : syms.entrySet()) {
      sb.append("  public static final class ").append(t.getKey()).append(" {\n");
      for (Map.Entry<String, String[]> f : t.getValue().entrySet()) {
        String[] v = f.getValue();
        if (v[0].equals("int[]")) sb.append("    public static ").append(fin).append("int[] ").append(f.getKey()).append(" = new int[] ").append(v[1]).append(";\n");
        else sb.append("    public static ").append(fin).append("int ").append(f.getKey()).append(" = ").append(v[1]).append(";\n");
      }
      sb.append("  }\n");
    }
    sb.append("}\n");
    Path f = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
    Files.createDirectories(f.getParent());
    Files.write(f, sb.toString().getBytes(StandardCharsets.UTF_8));
    return f;
  }

  static void writeTestConfig(Path testClasses, Path manifest, Path appRes, Path work, Path apk) throws IOException {
    Path f = testClasses.resolve("com/android/tools/test_config.properties");
    Files.createDirectories(f.getParent());
    String pkg = attr(new String(Files.readAllBytes(manifest), StandardCharsets.UTF_8), "package");
    String txt = "android_merged_manifest=" + manifest + "\n"
        + "android_merged_resources=" + work.resolve("appres").toAbsolutePath() + "\n"
        + "android_merged_assets=" + work.resolve("assets").toAbsolutePath() + "\n"
        + "android_resource_apk=" + apk.toAbsolutePath() + "\n"
        + "android_custom_package=" + pkg + "\n";
    if (!Files.exists(f) || !new String(Files.readAllBytes(f), StandardCharsets.UTF_8).equals(txt))
      Files.write(f, txt.getBytes(StandardCharsets.UTF_8));
  }

  static int unzipClasses(InputStream in, Path dest) throws IOException {
    int n = 0;
    ZipInputStream zin = new ZipInputStream(in);
    for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
      String name = e.getName();
      if (e.isDirectory() || name.startsWith("META-INF/") && (name.endsWith(".SF") || name.endsWith(".RSA") || name.endsWith(".DSA") || name.equals("META-INF/MANIFEST.MF"))) continue;
      if (name.equals("module-info.class") || name.startsWith("META-INF/versions/")) continue;
      Path out = dest.resolve(name).normalize();
      if (!out.startsWith(dest)) continue;
      Files.createDirectories(out.getParent());
      Files.copy(zin, out, StandardCopyOption.REPLACE_EXISTING);
      if (name.endsWith(".class")) n++;
    }
    return n;
  }

  static String attr(String xml, String name) {
    Matcher m = Pattern.compile("\\s" + name + "\\s*=\\s*\"([^\"]+)\"").matcher(xml);
    return m.find() ? m.group(1) : null;
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) {
      for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
    }
  }
}
