import java.io.*;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.*;

/**
 * Build helper for the plain-Maven Android pipeline (run with the JDK's source launcher).
 *
 *   java build/AarTool.java unpack <aarFilesDir> <aarsDir> <classesDir>
 *     Maven's unpack goals know no 'aar' archiver, so: for every X.aar extract res/**, R.txt and
 *     AndroidManifest.xml to aarsDir/X/ (rewriting <id name="x"/>, which aapt1 rejects, to
 *     <item type="id" name="x"/>) and the content of classes.jar and libs/*.jar into classesDir.
 *
 *   java build/AarTool.java swap <aaptApk> <outApk> 1 <attrType> <generatedRDir>
 *     aapt1 insists on attr being type 0x01; exchanges type ids 0x01 and attrType afterwards
 *     in resources.arsc, in every compiled XML of the apk and in the generated library R.java.
 *
 *   java build/AarTool.java public <appRes> <aarsDir> <outResDir> <outProps> <skipPackages> <bitmaps> <R.java>...
 *     Prepares the aapt1 run so the packaged resource ids equal the tracked R.java files:
 *
 * - reads every tracked R.java (all resource classes except styleable),
 * - collects the resources that exist in appRes and in every aarsDir/X/res,
 * - writes a placeholder that shows into outResDir for each tracked drawable and mipmap that no file provides
 *   (a PNG for the mipmaps and the drawables named in bitmaps, an XML shape for the rest) and a silent WAV for each raw,
 * - writes outResDir/values/public.xml (+ ids.xml: an <item type="id"> per tracked id, since
 *   aapt1 only makes an id public when it is defined in values) for existing resources only,
 * - writes outProps with lib.res.args (-S per library res dir) and extra.packages (manifest
 *   package of every AAR that has res or a non-empty R.txt, minus skipPackages).
 */
public class AarTool {
  /**
   * Matches a nested class header; the outer class R is ignored later, so the last other class
   * seen names the resource type of the fields that follow.
   */
  static final Pattern CLASS = Pattern.compile("class\\s+(\\w+)\\s*\\{");
  /**
   * Accepts hex or decimal int constants only; "int[]" fails the pattern because "int" must be
   * followed by whitespace, so array fields never match.
   */
  static final Pattern FIELD = Pattern.compile("int\\s+(\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|\\d+)\\s*;");

  public static void main(String[] args) throws Exception {
    String[] rest = Arrays.copyOfRange(args, 1, args.length);
    if (args[0].equals("unpack")) unpack(Paths.get(rest[0]), Paths.get(rest[1]), Paths.get(rest[2]));
    else if (args[0].equals("public")) pub(rest);
    else if (args[0].equals("swap")) swap(Paths.get(rest[0]), Paths.get(rest[1]), Integer.parseInt(rest[2]), Integer.parseInt(rest[3]), Paths.get(rest[4]));
    else throw new IllegalArgumentException(args[0]);
  }

  /**
   * Only the self-closing form whose sole attribute is name matches; an <id> with other attributes
   * or a body is left as it is.
   */
  static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*/>");

  static void unpack(Path aarFiles, Path outDir, Path classes) throws IOException {
    int n = 0;
    try (DirectoryStream<Path> ds = Files.newDirectoryStream(aarFiles, "*.aar")) {
      for (Path aar : ds) {
        String base = aar.getFileName().toString().replaceFirst("\\.aar$", "");
        Path dir = outDir.resolve(base), stamp = dir.resolve(".unpacked");
        // Skip an AAR whose stamp is at least as new as the archive. The stamp is written only
        // after every entry is extracted, so an interrupted unpack runs again.
        if (Files.exists(stamp) && Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(aar)) >= 0) continue;
        n++;
        try (java.util.zip.ZipFile z = new java.util.zip.ZipFile(aar.toFile())) {
          for (var e : Collections.list(z.entries())) {
            String name = e.getName();
            if (e.isDirectory()) continue;
            if (name.equals("classes.jar") || (name.startsWith("libs/") && name.endsWith(".jar"))) {
              try (var jar = new java.util.zip.ZipInputStream(z.getInputStream(e))) {
                for (var je = jar.getNextEntry(); je != null; je = jar.getNextEntry()) {
                  // Jar META-INF entries are dropped so every jar's manifest and signature files
                  // do not collide in the shared classesDir.
                  if (je.isDirectory() || je.getName().startsWith("META-INF/")) continue;
                  Path t = classes.resolve(je.getName());
                  Files.createDirectories(t.getParent());
                  // Copies only the current entry, because ZipInputStream reads up to the end of
                  // that entry.
                  Files.copy(jar, t, StandardCopyOption.REPLACE_EXISTING);
                }
              }
            } else if (name.startsWith("res/") || name.equals("R.txt") || name.equals("AndroidManifest.xml")) {
              Path t = dir.resolve(name);
              Files.createDirectories(t.getParent());
              byte[] b = z.getInputStream(e).readAllBytes();
              if (name.startsWith("res/values") && name.endsWith(".xml")) {
                String x = new String(b, StandardCharsets.UTF_8);
                String y = ID_TAG.matcher(x).replaceAll("<item type=\"id\" name=\"$1\"/>");
                // Unchanged files keep their original bytes; only a rewritten file is re-encoded
                // as UTF-8.
                if (!x.equals(y)) b = y.getBytes(StandardCharsets.UTF_8);
              }
              Files.write(t, b);
            }
          }
        }
        // An AAR with no res, R.txt or manifest still needs its directory for the stamp.
        Files.createDirectories(dir);
        Files.write(stamp, new byte[0]);
      }
    }
    System.out.println("AarTool: unpacked " + n + " AAR(s) from " + aarFiles);
  }

  static void pub(String[] a) throws Exception {
    Path appRes = Paths.get(a[0]), aars = Paths.get(a[1]), outRes = Paths.get(a[2]), props = Paths.get(a[3]);
    // Separators are comma or colon; an empty argument yields only "", which no package matches
    // because empty packages are dropped anyway.
    Set<String> skip = new HashSet<>(Arrays.asList(a[4].split("[,:]")));

    // tracked ids: type -> (fieldName -> id)
    Map<String, Map<String, Integer>> tracked = new TreeMap<>();
    // R.java paths start at a[5 + 1]; a[5] is the bitmaps list.
    for (int i = 6; i < a.length; i++) {
      String type = null;
      for (String line : Files.readAllLines(Paths.get(a[i]), StandardCharsets.UTF_8)) {
        Matcher c = CLASS.matcher(line);
        if (c.find() && !c.group(1).equals("R")) type = c.group(1);
        Matcher f = FIELD.matcher(line);
        if (type != null && !type.equals("styleable") && f.find()) {
          String v = f.group(2);
          // Parsed as long, then narrowed, so a value above Integer.MAX_VALUE wraps instead of
          // throwing; for example "0x7f040012" becomes 2130968594.
          int id = v.startsWith("0x") ? (int) Long.parseLong(v.substring(2), 16) : (int) Long.parseLong(v);
          Integer old = tracked.computeIfAbsent(type, k -> new TreeMap<>()).put(f.group(1), id);
          // The same field in two R.java files must carry the same id; identical duplicates are
          // accepted.
          if (old != null && old != id) throw new IllegalStateException("conflicting ids for " + type + "/" + f.group(1));
        }
      }
    }

    // library res dirs + packages
    List<Path> libRes = new ArrayList<>();
    Set<String> packages = new TreeSet<>();
    try (Stream<Path> s = Files.list(aars)) {
      // Sorted so the -S order and extra.packages are the same on every run.
      for (Path d : s.sorted().collect(Collectors.toList())) {
        Path res = d.resolve("res"), rtxt = d.resolve("R.txt"), man = d.resolve("AndroidManifest.xml");
        boolean hasRes = Files.isDirectory(res) && hasFiles(res);
        // An empty R.txt counts as no resources.
        boolean hasR = Files.exists(rtxt) && Files.size(rtxt) > 0;
        if (hasRes) libRes.add(res);
        if ((hasRes || hasR) && Files.exists(man)) {
          String pkg = parse(man).getDocumentElement().getAttribute("package");
          // getAttribute returns "" for a manifest without package, so such an AAR adds nothing.
          if (!pkg.isEmpty() && !skip.contains(pkg)) packages.add(pkg);
        }
      }
    }

    // existing resources: type -> (fieldName -> real name)
    Map<String, Map<String, String>> existing = new HashMap<>();
    List<Path> all = new ArrayList<>();
    all.add(appRes);
    all.addAll(libRes);
    for (Path res : all) collect(res, existing);
    // Placeholders register themselves in existing, so they also get public ids below.
    placeholders(tracked, existing, new HashSet<>(Arrays.asList(a[5].split(","))), outRes);

    StringBuilder pub = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<!-- generated by build/AarTool.java from the tracked R.java files -->\n<resources>\n");
    StringBuilder ids = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
    // aapt1 aborts ("First type is not attr!") unless attr is type 0x01, but aapt2-built R.java
    // files put attr elsewhere (here 0x04, anim at 0x01). So declare attr as 0x01 and the type
    // tracked at 0x01 at attr's slot; 'swap' exchanges the two type ids after aapt has run.
    int attrType = tracked.containsKey("attr") ? (tracked.get("attr").values().iterator().next() >> 16) & 0xff : 1;
    int n = 0, skipped = 0;
    for (var t : tracked.entrySet()) {
      String type = t.getKey();
      for (var e : t.getValue().entrySet()) {
        String name = e.getKey();
        // With attrType 4, attr 0x7f040005 is declared as 0x7f010005 and anim 0x7f010002 as
        // 0x7f040002.
        int id = swapType(e.getValue(), 1, attrType);
        // Ids need no existing file: ids.xml defines each one.
        if (type.equals("id")) {
          ids.append("  <item type=\"id\" name=\"").append(name).append("\"/>\n");
        } else {
          // Maps the field name back to the real resource name, for example Theme_App to
          // "Theme.App", which public.xml must use.
          name = existing.getOrDefault(type, Map.of()).get(name);
          if (name == null) { skipped++; continue; }
        }
        pub.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", type, name, id));
        n++;
      }
    }
    pub.append("</resources>\n");
    ids.append("</resources>\n");
    Files.createDirectories(outRes.resolve("values"));
    // Unchanged output keeps its timestamp, so the following aapt step sees no change.
    writeIfChanged(outRes.resolve("values/public.xml"), pub.toString());
    writeIfChanged(outRes.resolve("values/ids.xml"), ids.toString());

    // Backslashes become slashes because properties syntax would read them as escapes.
    String resArgs = libRes.stream().map(p -> "-S " + p).collect(Collectors.joining(" "));
    // extra.packages is colon-separated; attr.type is what the later swap step receives.
    writeIfChanged(props, "lib.res.args=" + resArgs.replace("\\", "/") + "\nextra.packages=" + String.join(":", packages)
        + "\nattr.type=" + attrType + "\n");
    System.out.println("AarTool: " + n + " public ids (" + skipped + " tracked resources absent, skipped), "
        + libRes.size() + " library res dirs, " + packages.size() + " extra packages");
  }

  /**
   * Missing art: for each tracked drawable and mipmap that no file provides, a plain placeholder that shows: one
   * solid shape, an oval for circles, else a rectangle, coloured by its name (a colour word, correct/true green,
   * wrong/false red, base grey, else a light hue of its own), ringed when chosen ("_choose"). It is an XML shape,
   * or a PNG where code needs a bitmap: the mipmaps (launcher icon) and the bitmaps set (CircleImageView draws the
   * category pictures as bitmaps). A silent WAV for each such raw sound.
   */
  static void placeholders(Map<String, Map<String, Integer>> tracked, Map<String, Map<String, String>> existing, Set<String> bitmaps, Path outRes) throws IOException {
    ByteBuffer wav = buf(new byte[44]);
    // A 44-byte PCM header with no samples: RIFF size 36 = 44 - 8, mono, 8000 Hz, 8 bit, so byte
    // rate 8000 and block align 1, data length 0.
    wav.put("RIFF".getBytes()).putInt(36).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
        .putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(0);
    int n = 0;
    for (String type : List.of("drawable", "mipmap", "raw")) {
      Path dir = outRes.resolve(type);
      Files.createDirectories(dir);
      Set<String> want = new HashSet<>();
      for (String name : tracked.getOrDefault(type, Map.of()).keySet()) {
        // A resource provided by any res dir always keeps its own art.
        if (existing.getOrDefault(type, Map.of()).containsKey(name)) continue;
        boolean png = type.equals("mipmap") || bitmaps.contains(name);
        String file = name + (type.equals("raw") ? ".wav" : png ? ".png" : ".xml");
        want.add(file);
        // Mipmaps are 48 px; bitmap drawables are 120 px.
        byte[] b = type.equals("raw") ? wav.array() : png ? png(name, type.equals("mipmap") ? 48 : 120) : shape(name).getBytes(StandardCharsets.UTF_8);
        writeIfChanged(dir.resolve(file), b);
        put(existing, type, name);
        n++;
      }
      // Deletes every file this run did not write, so a placeholder disappears once real art
      // exists. These output dirs must hold only the tool's files.
      try (Stream<Path> s = Files.list(dir)) {
        for (Path f : s.collect(Collectors.toList())) if (!want.contains(f.getFileName().toString())) Files.delete(f);
      }
    }
    System.out.println("AarTool: " + n + " placeholders for missing art");
  }

  static final Map<String, Integer> COLOURS = Map.ofEntries(Map.entry("black", 0x000000), Map.entry("white", 0xffffff),
      Map.entry("gray", 0xbdbdbd), Map.entry("red", 0xff0000), Map.entry("green", 0x00ff00), Map.entry("blue", 0x0000ff),
      Map.entry("magenta", 0xff00ff), Map.entry("yellow", 0xffff00), Map.entry("orange", 0xffa500), Map.entry("pink", 0xffc0cb),
      Map.entry("purple", 0x800080), Map.entry("brown", 0x8b4513), Map.entry("correct", 0xa5d6a7), Map.entry("true", 0xa5d6a7),
      Map.entry("wrong", 0xef9a9a), Map.entry("false", 0xef9a9a), Map.entry("base", 0xe0e0e0));

  static int colour(String name) {
    // The first colour word wins; for example "btn_red_circle" gives red.
    for (String word : name.split("_")) if (COLOURS.containsKey(word)) return COLOURS.get(word);
    // Hue is derived from the name's hash, so a name keeps its colour across builds. Negative hues
    // wrap, because HSBtoRGB uses only the fractional part. The mask drops alpha.
    return java.awt.Color.HSBtoRGB((float) (name.hashCode() * 0.618034 % 1), 0.4f, 0.95f) & 0xffffff;
  }

  static String shape(String name) {
    List<String> words = Arrays.asList(name.split("_"));
    boolean chosen = words.contains("choose");
    return String.format("<shape xmlns:android=\"http://schemas.android.com/apk/res/android\" android:shape=\"%s\">\n"
        + "  <solid android:color=\"#%06x\"/>\n  <stroke android:width=\"%s\" android:color=\"%s\"/>\n"
        + "  <size android:width=\"48dp\" android:height=\"48dp\"/>\n</shape>\n",
        words.contains("circle") || words.contains("oval") ? "oval" : "rectangle", colour(name),
        chosen ? "6dp" : "1dp", chosen ? "#ffc107" : "#757575");
  }

  static byte[] png(String name, int size) throws IOException {
    var image = new java.awt.image.BufferedImage(size, size, java.awt.image.BufferedImage.TYPE_INT_ARGB);
    var g = image.createGraphics();
    g.setRenderingHint(java.awt.RenderingHints.KEY_ANTIALIASING, java.awt.RenderingHints.VALUE_ANTIALIAS_ON);
    g.setColor(new java.awt.Color(colour(name)));
    // size - 1 keeps the outline's right and bottom pixels inside the image; the corners stay
    // transparent.
    g.fillOval(0, 0, size - 1, size - 1);
    g.setColor(new java.awt.Color(0x757575));
    g.drawOval(0, 0, size - 1, size - 1);
    g.dispose();
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    javax.imageio.ImageIO.write(image, "png", out);
    return out.toByteArray();
  }

  static int swapType(int id, int a, int b) {
    // Only app ids (package 0x7f) change; framework ids and 0 pass through. For example
    // swapType(0x7f040005, 1, 4) gives 0x7f010005.
    if ((id >>> 24) != 0x7f || a == b) return id;
    int t = (id >> 16) & 0xff;
    // Clears the type byte and puts in the other type; any third type is kept.
    return t == a ? (id & 0xff00ffff) | (b << 16) : t == b ? (id & 0xff00ffff) | (a << 16) : id;
  }

  // ---- swap <apk> <outApk> <typeA> <typeB> <rSrcDir>: exchange two type ids of package 0x7f everywhere ----
  static int A, B;
  static ByteBuffer buf(byte[] b) { return ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN); }
  static int u16(ByteBuffer b, int o) { return b.getShort(o) & 0xffff; }
  static void fixId(ByteBuffer b, int o) { b.putInt(o, swapType(b.getInt(o), A, B)); }
  static void fixValue(ByteBuffer b, int v) {           // Res_value at v: size(2) res0(1) dataType(1) data(4)
    int dt = b.get(v + 3) & 0xff;
    // Other data types, such as plain integers, are never rewritten, even if they look like ids.
    if (dt == 1 || dt == 2 || dt == 7 || dt == 8) fixId(b, v + 4);   // (dynamic) reference / attribute
  }

  static void swap(Path apk, Path outApk, int a, int b, Path rsrc) throws IOException {
    A = a; B = b;
    // No swap is needed; the R.java files are left untouched too.
    if (a == b) { Files.copy(apk, outApk, StandardCopyOption.REPLACE_EXISTING); return; }
    // Writes to a temporary file and moves it into place, so a failure never leaves a partial
    // outApk.
    Path tmp = outApk.resolveSibling(outApk.getFileName() + ".tmp");
    int xml = 0;
    try (java.util.zip.ZipFile z = new java.util.zip.ZipFile(apk.toFile());
         var out = new java.util.zip.ZipOutputStream(Files.newOutputStream(tmp))) {
      for (var e : Collections.list(z.entries())) {
        byte[] d = z.getInputStream(e).readAllBytes();
        String n = e.getName();
        if (n.equals("resources.arsc")) fixArsc(buf(d));
        else if ((n.equals("AndroidManifest.xml") || (n.startsWith("res/") && !n.startsWith("res/raw") && n.endsWith(".xml")))
            && d.length > 8 && d[0] == 3 && d[1] == 0) { fixXml(buf(d)); xml++; }
        var ne = new java.util.zip.ZipEntry(n);
        ne.setMethod(e.getMethod());
        // ZipOutputStream requires size and CRC before writing a STORED entry; deflated entries
        // get them computed.
        if (e.getMethod() == java.util.zip.ZipEntry.STORED) {
          var crc = new java.util.zip.CRC32(); crc.update(d);
          ne.setSize(d.length); ne.setCompressedSize(d.length); ne.setCrc(crc.getValue());
        }
        out.putNextEntry(ne); out.write(d); out.closeEntry();
      }
    }
    Files.move(tmp, outApk, StandardCopyOption.REPLACE_EXISTING);
    // the library R.java files aapt generated carry the pre-swap ids
    Pattern hex = Pattern.compile("0x7f([0-9a-f]{2})([0-9a-f]{4})");
    try (Stream<Path> s = Files.walk(rsrc)) {
      for (Path f : s.filter(p -> p.toString().endsWith(".java")).collect(Collectors.toList())) {
        String src = Files.readString(f);
        Matcher m = hex.matcher(src);
        StringBuilder sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, String.format("0x%08x", swapType((int) Long.parseLong("7f" + m.group(1) + m.group(2), 16), a, b)));
        m.appendTail(sb);
        Files.writeString(f, sb.toString());
      }
    }
    System.out.printf("AarTool: swapped type ids 0x%02x<->0x%02x in resources.arsc, %d XML files and generated R%n", a, b, xml);
  }

  static void fixArsc(ByteBuffer b) {
    int size = b.getInt(4);
    // Walks the top-level chunks after the table header; each chunk's size is at +4.
    for (int c = u16(b, 2); c < size; c += b.getInt(c + 4)) {
      if (u16(b, c) != 0x0200) continue;                       // RES_TABLE_PACKAGE_TYPE
      if (b.getInt(c + 8) != 0x7f) continue;
      // The typeStrings offset follows the 8-byte header, the 4-byte id and the 256-byte name: 8 +
      // 4 + 256 = 268.
      int ts = c + b.getInt(c + 268);                          // typeStrings pool
      int count = b.getInt(ts + 8), offs = ts + u16(b, ts + 2);
      // Type id t names string t - 1; exchanging the two offsets exchanges the type names.
      if (count >= Math.max(A, B)) {
        int x = b.getInt(offs + 4 * (A - 1)); b.putInt(offs + 4 * (A - 1), b.getInt(offs + 4 * (B - 1))); b.putInt(offs + 4 * (B - 1), x);
        b.putInt(ts + 16, b.getInt(ts + 16) & ~1);             // not SORTED any more
      }
      int end = c + b.getInt(c + 4);
      for (int k = c + u16(b, c + 2); k < end; k += b.getInt(k + 4)) {
        int type = u16(b, k);
        if (type != 0x0201 && type != 0x0202) continue;        // TYPE / TYPE_SPEC
        // TYPE and TYPE_SPEC both hold the type id as the byte at +8.
        int id = b.get(k + 8) & 0xff;
        b.put(k + 8, (byte) (id == A ? B : id == B ? A : id));
        if (type == 0x0202) continue;
        // Sparse or 16-bit offsets would change the offsets table read below.
        if ((b.get(k + 9) & 0x03) != 0) throw new IllegalStateException("sparse/offset16 type chunks not supported");
        // entryCount is at +12 and entriesStart at +16; the offsets array follows the chunk
        // header.
        int entries = b.getInt(k + 12), start = k + b.getInt(k + 16), offsets = k + u16(b, k + 2);
        for (int i = 0; i < entries; i++) {
          int off = b.getInt(offsets + 4 * i);
          // -1 marks no entry for this configuration.
          if (off == -1) continue;
          int e = start + off, esz = u16(b, e), flags = u16(b, e + 2);
          // Complex entry: parent id at +8, count at +12, then 12-byte maps, each a 4-byte attr id
          // followed by an 8-byte Res_value.
          if ((flags & 1) != 0) {                              // ResTable_map_entry: parent, count, maps
            fixId(b, e + 8);
            int cnt = b.getInt(e + 12);
            for (int m = 0, mp = e + esz; m < cnt; m++, mp += 12) { fixId(b, mp); fixValue(b, mp + 4); }
          } else fixValue(b, e + esz);
        }
      }
    }
  }

  static void fixXml(ByteBuffer b) {
    int size = b.getInt(4);
    for (int c = u16(b, 2); c < size; c += b.getInt(c + 4)) {
      int type = u16(b, c), hs = u16(b, c + 2);
      // The resource map is a 4-byte attr id per pool string, after the 8-byte chunk header.
      if (type == 0x0180) { for (int o = c + 8; o < c + b.getInt(c + 4); o += 4) fixId(b, o); }   // resource map
      else if (type == 0x0102) {                                // start element
        // attributeStart, attributeSize and attributeCount sit at +8, +10 and +12 of the element
        // extension. An attribute's typed value is at +12, after ns, name and rawValue.
        int ext = c + hs, as = u16(b, ext + 8), asz = u16(b, ext + 10), ac = u16(b, ext + 12);
        for (int i = 0; i < ac; i++) fixValue(b, ext + as + i * asz + 12);
      } else if (type == 0x0104) fixValue(b, c + hs + 4);       // CDATA
    }
  }

  static boolean hasFiles(Path dir) throws IOException {
    try (Stream<Path> s = Files.walk(dir)) { return s.anyMatch(Files::isRegularFile); }
  }

  static Document parse(Path p) throws Exception {
    DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
    // Namespace-unaware, so "package" and prefixed attributes are read by their literal names.
    f.setNamespaceAware(false);
    return f.newDocumentBuilder().parse(p.toFile());
  }

  static void put(Map<String, Map<String, String>> m, String type, String name) {
    // Anything with a colon belongs to another package, such as "android:xxx".
    if (name == null || name.isEmpty() || name.contains(":")) return;  // skip android:xxx refs
    // Keyed as an R field name would be, for example "Theme.App" to Theme_App, with the real name
    // as the value.
    m.computeIfAbsent(type, k -> new HashMap<>()).put(name.replace('.', '_').replace('-', '_'), name);
  }

  static void collect(Path res, Map<String, Map<String, String>> m) throws Exception {
    if (!Files.isDirectory(res)) return;
    try (Stream<Path> dirs = Files.list(res)) {
      for (Path d : dirs.collect(Collectors.toList())) {
        if (!Files.isDirectory(d)) continue;
        // Qualifiers are dropped: "drawable-hdpi" gives drawable, and "values-v21" gives values.
        String dir = d.getFileName().toString(), type = dir.split("-")[0];
        try (Stream<Path> files = Files.list(d)) {
          for (Path f : files.collect(Collectors.toList())) {
            String fn = f.getFileName().toString();
            if (fn.startsWith(".")) continue;
            // The name ends at the first dot, so "ic_launcher.9.png" gives ic_launcher.
            if (!type.equals("values")) { put(m, type, fn.substring(0, fn.indexOf('.') < 0 ? fn.length() : fn.indexOf('.'))); continue; }
            if (!fn.endsWith(".xml")) continue;
            NodeList nl = parse(f).getDocumentElement().getChildNodes();
            for (int i = 0; i < nl.getLength(); i++) {
              if (!(nl.item(i) instanceof Element)) continue;
              Element e = (Element) nl.item(i);
              String tag = e.getTagName(), name = e.getAttribute("name");
              switch (tag) {
                case "item": put(m, e.getAttribute("type"), name); break;
                case "string-array": case "integer-array": case "array": put(m, "array", name); break;
                case "declare-styleable":
                  // Attrs declared inside a styleable are resources too; prefixed ones are dropped
                  // by put.
                  NodeList as = e.getElementsByTagName("attr");
                  for (int j = 0; j < as.getLength(); j++) put(m, "attr", ((Element) as.item(j)).getAttribute("name"));
                  break;
                // These tags define no resource.
                case "public": case "java-symbol": case "eat-comment": case "skip": case "add-resource": break;
                default: put(m, tag, name);   // string, color, dimen, style, attr, bool, integer, plurals, id, drawable, fraction
              }
            }
          }
        }
      }
    }
  }

  static void writeIfChanged(Path p, String content) throws IOException {
    writeIfChanged(p, content.getBytes(StandardCharsets.UTF_8));
  }

  static void writeIfChanged(Path p, byte[] content) throws IOException {
    // Equal content leaves the file and its timestamp alone.
    if (Files.exists(p) && Arrays.equals(Files.readAllBytes(p), content)) return;
    Files.write(p, content);
  }
}
