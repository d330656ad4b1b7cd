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
  static Map<String, String> options = new HashMap<>();
  static int maxApi = 29; // framework-res.apk from Debian's android-framework-res is Android 10 (API 29)

  public static void main(String[] args) throws Exception {
    for (String arg : args) { int i = arg.indexOf('='); options.put(arg.substring(0, i), arg.substring(i + 1)); }
    Path target = Paths.get(options.get("target"));
    Path aarsAll = target.resolve("aars/all"), aarsMain = target.resolve("aars/main");
    Path classes = Paths.get(options.get("classes")), testClasses = Paths.get(options.get("testClasses"));
    Path work = target.resolve("aapt");
    Path manifest = Paths.get(options.get("manifest")).toAbsolutePath();
    Path appRes = Paths.get(options.get("res")).toAbsolutePath();
    Path appAssets = Paths.get(options.getOrDefault("assets", "src/main/assets")).toAbsolutePath();
    Path gen = Paths.get(options.get("gen")).toAbsolutePath();
    String aapt = options.getOrDefault("aapt", "aapt");
    String framework = options.getOrDefault("framework", "/usr/share/android-framework-res/framework-res.apk");
    long t0 = System.currentTimeMillis();

    List<Path> aars;
    try (Stream<Path> s = Files.exists(aarsAll) ? Files.list(aarsAll) : Stream.empty()) {
      aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
    }
    // fingerprint of inputs: skip everything when nothing changed (warm builds)
    StringBuilder fingerprint = new StringBuilder();
    for (Path p : aars) fingerprint.append(p.getFileName()).append(Files.exists(aarsMain.resolve(p.getFileName())) ? " main " : " test ").append(Files.size(p)).append('\n');
    for (Path root : new Path[] {appRes, appAssets, manifest}) {
      if (!Files.exists(root)) continue;
      try (Stream<Path> s = Files.walk(root)) {
        for (Path p : s.filter(Files::isRegularFile).sorted().collect(Collectors.toList()))
          fingerprint.append(p).append(' ').append(Files.getLastModifiedTime(p).toMillis()).append(' ').append(Files.size(p)).append('\n');
      }
    }
    fingerprint.append(String.join(" ", args));
    if (options.containsKey("self")) fingerprint.append(' ').append(Files.getLastModifiedTime(Paths.get(options.get("self"))).toMillis());
    Path stamp = work.resolve("inputs.txt");
    Path apk = work.resolve("resources.ap_");
    if (Files.exists(stamp) && Files.exists(apk) && Files.exists(gen) && Files.exists(classes.resolve(".aar-classes-done"))
        && new String(Files.readAllBytes(stamp), StandardCharsets.UTF_8).equals(fingerprint.toString())) {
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
      try (ZipFile zip = new ZipFile(aar.toFile())) {
        for (ZipEntry entry : Collections.list(zip.entries())) {
          String entryName = entry.getName();
          if (entry.isDirectory()) continue;
          if (entryName.equals("classes.jar") || (entryName.startsWith("libs/") && entryName.endsWith(".jar"))) {
            try (InputStream in = zip.getInputStream(entry)) { nClasses += unzipClasses(in, classesOut); }
          } else if (entryName.equals("AndroidManifest.xml")) {
            String pkg = attr(new String(zip.getInputStream(entry).readAllBytes(), StandardCharsets.UTF_8), "package");
            if (pkg != null && !pkg.equals(appPackage) && !packages.contains(pkg)) packages.add(pkg);
            ZipEntry rTxtEntry = zip.getEntry("R.txt");
            if (pkg != null && rTxtEntry != null && !pkg.equals(appPackage))
              libRTxt.merge(pkg, new String(zip.getInputStream(rTxtEntry).readAllBytes(), StandardCharsets.UTF_8), (x, y) -> x + "\n" + y);
          } else if (entryName.startsWith("res/")) {
            byte[] data = zip.getInputStream(entry).readAllBytes();
            String rel = stageResPath(entryName.substring(4));
            if (rel == null) continue;
            Path out = resOut.resolve(rel);
            Files.createDirectories(out.getParent());
            Files.write(out, entryName.endsWith(".xml") ? filterXml(data, rel.startsWith("values")) : data);
            hasRes = true;
          } else if (entryName.startsWith("assets/")) {
            Path out = libAssets.resolve(entryName.substring(7));
            Files.createDirectories(out.getParent());
            Files.write(out, zip.getInputStream(entry).readAllBytes());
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
    Process process = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    int rc = process.waitFor();
    if (rc != 0) {
      System.err.println(out);
      throw new IllegalStateException("aapt failed (" + rc + "), command in " + work.resolve("aapt-command.txt"));
    }
    // R classes: app R from the table's R.txt; each library R = the symbols of that AAR's R.txt
    // with the ids of this table (like AGP's non-namespaced R generation); compiled here to target/classes
    int nR = generateRClasses(work.resolve("R.txt"), appPackage, libRTxt, navNames, gen, classes);
    writeTestConfig(testClasses, manifest, appRes, work, apk);
    Files.write(stamp, fingerprint.toString().getBytes(StandardCharsets.UTF_8));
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
    String text = new String(data, StandardCharsets.UTF_8);
    String filtered = text;
    // android:lStar (API 31) is not in the API 29 framework-res.apk: aapt v1 fails on it
    // (<attr name="android:lStar"/> in core's ColorStateListItem styleable, android:lStar="..." attributes)
    filtered = filtered.replaceAll("<attr name=\"android:lStar\"\\s*/>", "");
    filtered = filtered.replaceAll("\\s+android:lStar=\"[^\"]*\"", "");
    filtered = filtered.replaceAll("<item name=\"android:lStar\">[^<]*</item>", "");
    filtered = filtered.replace("@navigation/", "@xml/");
    // a styleable that re-declares a framework attribute with a format (constraintlayout 2.1):
    // aapt v1 takes it for a second definition
    if (valuesFile) filtered = filtered.replaceAll("<attr format=\"[^\"]*\" name=\"android:", "<attr name=\"android:");
    // aapt v1 does not accept forward references (@id/x before @+id/x), aapt2 does: declare on use
    if (!valuesFile) filtered = filtered.replace("\"@id/", "\"@+id/");
    // aapt2-only shorthand <id name="x"/> -> aapt v1 form
    filtered = filtered.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
    filtered = filtered.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
    return filtered.equals(text) ? data : filtered.getBytes(StandardCharsets.UTF_8);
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
    for (String navName : navNames) { String[] symbol = table.get("xml " + navName); if (symbol != null) appSyms.computeIfAbsent("navigation", t -> new TreeMap<>()).put(navName, symbol); }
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
        String[] symbol = table.get(type + " " + name);
        if (symbol == null) {
          missing++;
          // not in the table (filtered out for aapt v1, e.g. android:lStar): keep the field so that
          // library code links; an index falls back to the same-named app attribute, else 0
          if (m.group(1).equals("int[]")) symbol = new String[] {"int[]", "{ }"};
          else if (type.equals("styleable")) {
            String[] alt = table.get("styleable " + name.replace("_android_", "_"));
            symbol = new String[] {"int", alt != null ? alt[1] : "0"};
          } else symbol = new String[] {"int", "0x" + Integer.toHexString(fakeId++)};
        }
        syms.computeIfAbsent(type, t -> new TreeMap<>()).put(name, symbol);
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
    for (Map.Entry<String, Map<String, String[]>> typeEntry : syms.entrySet()) {
      sb.append("  public static final class ").append(typeEntry.getKey()).append(" {\n");
      for (Map.Entry<String, String[]> symbolEntry : typeEntry.getValue().entrySet()) {
        String[] symbol = symbolEntry.getValue();
        if (symbol[0].equals("int[]")) sb.append("    public static ").append(fin).append("int[] ").append(symbolEntry.getKey()).append(" = new int[] ").append(symbol[1]).append(";\n");
        else sb.append("    public static ").append(fin).append("int ").append(symbolEntry.getKey()).append(" = ").append(symbol[1]).append(";\n");
      }
      sb.append("  }\n");
    }
    sb.append("}\n");
    Path file = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
    Files.createDirectories(file.getParent());
    Files.write(file, sb.toString().getBytes(StandardCharsets.UTF_8));
    return file;
  }

  static void writeTestConfig(Path testClasses, Path manifest, Path appRes, Path work, Path apk) throws IOException {
    Path file = testClasses.resolve("com/android/tools/test_config.properties");
    Files.createDirectories(file.getParent());
    String pkg = attr(new String(Files.readAllBytes(manifest), StandardCharsets.UTF_8), "package");
    String txt = "android_merged_manifest=" + manifest + "\n"
        + "android_merged_resources=" + work.resolve("appres").toAbsolutePath() + "\n"
        + "android_merged_assets=" + work.resolve("assets").toAbsolutePath() + "\n"
        + "android_resource_apk=" + apk.toAbsolutePath() + "\n"
        + "android_custom_package=" + pkg + "\n";
    if (!Files.exists(file) || !new String(Files.readAllBytes(file), StandardCharsets.UTF_8).equals(txt))
      Files.write(file, txt.getBytes(StandardCharsets.UTF_8));
  }

  static int unzipClasses(InputStream in, Path dest) throws IOException {
    int count = 0;
    ZipInputStream zin = new ZipInputStream(in);
    for (ZipEntry entry; (entry = zin.getNextEntry()) != null; ) {
      String name = entry.getName();
      if (entry.isDirectory() || name.startsWith("META-INF/") && (name.endsWith(".SF") || name.endsWith(".RSA") || name.endsWith(".DSA") || name.equals("META-INF/MANIFEST.MF"))) continue;
      if (name.equals("module-info.class") || name.startsWith("META-INF/versions/")) continue;
      Path out = dest.resolve(name).normalize();
      if (!out.startsWith(dest)) continue;
      Files.createDirectories(out.getParent());
      Files.copy(zin, out, StandardCopyOption.REPLACE_EXISTING);
      if (name.endsWith(".class")) count++;
    }
    return count;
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
