/*
 * Generates Java data-binding sources from Android layout XML in two passes. First it scans every
 * layout directory and registers each file whose root android:tag matches its own directory and
 * name, merging all qualified variants of a name into one Layout. Then it walks each registered
 * root to collect id-to-type fields and nested includes. Finally it writes one abstract binding
 * class per layout name, plus one concrete Impl subclass per variant.
 */
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Writes the data-binding classes that the Android Gradle plugin would generate, for every layout whose
 * root carries the tag "layout[-qualifier]/<name>_0": package databinding, XBinding (public final fields
 * named after the ids, typed by the element) and XBindingImpl (or XBinding<Qualifier>Impl for a qualified
 * variant). An &lt;include&gt; of another binding layout gives a nested binding field. Layout variables are
 * declared on the root as tools:variables="name:type[,name:type]". Run as: java BindingGen.java RES_DIR OUT_DIR APP_PKG
 */
public class BindingGen {
  /**
   * Both namespace URIs are read through getAttributeNS, which only resolves prefixed attributes
   * because the factory is made namespace-aware below.
   */
  static final String ANDROID = "http://schemas.android.com/apk/res/android";
  static final String TOOLS = "http://schemas.android.com/tools";

  /**
   * Holds everything gathered for one layout name across all of its qualified directories, so
   * variants share fields, includes and variables.
   */
  static class Layout {
    String name;
    Map<String, String> fields = new LinkedHashMap<>();   // id -> type
    Map<String, String> includes = new LinkedHashMap<>(); // id -> included layout
    Map<String, String> variables = new LinkedHashMap<>();
    List<String> impls = new ArrayList<>();
  }

  public static void main(String[] args) throws Exception {
    // Output goes into a databinding subfolder so the path matches the package written into every
    // generated file.
    Path res = Paths.get(args[0]), out = Paths.get(args[1], "databinding");
    String pkg = args[2];
    Map<String, Layout> layouts = new TreeMap<>();
    List<Element[]> roots = new ArrayList<>();
    // listFiles returns null when RES_DIR is not a readable directory, and in that case nothing is
    // generated.
    File[] dirs = res.toFile().listFiles((d, n) -> n.startsWith("layout"));
    if (dirs == null) return;
    DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
    f.setNamespaceAware(true);
    for (File dir : dirs) {
      File[] files = dir.listFiles((d, n) -> n.endsWith(".xml"));
      if (files == null) continue;
      for (File file : files) {
        Element root = f.newDocumentBuilder().parse(file).getDocumentElement();
        String tag = root.getAttributeNS(ANDROID, "tag");
        String name = file.getName().replace(".xml", "");
        // Only self-tagged roots take part: main.xml in layout-land must carry
        // android:tag="layout-land/main_0".
        if (!tag.equals(dir.getName() + "/" + name + "_0")) continue;
        Layout l = layouts.computeIfAbsent(name, k -> new Layout());
        l.name = name;
        // The 7 skipped characters are "layout-", so layout-sw600dp gives qualifier "Sw600dp" and
        // impl MainBindingSw600dpImpl.
        String qualifier = dir.getName().equals("layout") ? "" : pascal(dir.getName().substring(7));
        l.impls.add(pascal(name) + "Binding" + qualifier + "Impl");
        for (String v : root.getAttributeNS(TOOLS, "variables").split(",")) {
          // "user:com.x.User" maps user to com.x.User. Pieces without a colon are skipped,
          // including the single empty piece produced by a missing attribute.
          if (v.contains(":")) l.variables.put(v.split(":")[0].trim(), v.split(":")[1].trim());
        }
        roots.add(new Element[] {root});
      }
    }
    // Fields are collected in a second pass because include resolution needs every binding layout
    // already registered in the map.
    for (Element[] r : roots) {
      Element root = r[0];
      String tag = root.getAttributeNS(ANDROID, "tag");
      // The layout name is recovered from the tag: "layout-land/main_0" loses its prefix up to '/'
      // and its trailing "_0", giving "main".
      collect(root, layouts.get(tag.substring(tag.indexOf('/') + 1, tag.length() - 2)), layouts);
    }
    Files.createDirectories(out);
    for (Layout l : layouts.values()) write(out, pkg, l);
  }

  static void collect(Element e, Layout l, Map<String, Layout> layouts) {
    String id = e.getAttributeNS(ANDROID, "id");
    // Elements without an id of these two forms add no field, but their children are still visited
    // below.
    if (id.startsWith("@+id/") || id.startsWith("@id/")) {
      id = id.substring(id.indexOf('/') + 1);
      String tag = e.getTagName(), type;
      if (tag.equals("include")) {
        // "@layout/toolbar" becomes "toolbar". Only layouts registered as binding layouts get a
        // typed nested binding.
        String inc = e.getAttribute("layout").replace("@layout/", "");
        if (layouts.containsKey(inc)) {
          l.includes.put(id, inc);
          type = pascal(inc) + "Binding";
        } else {
          type = "android.view.View";
        }
      } else if (tag.equals("view")) {
        type = e.getAttribute("class");
      } else if (tag.contains(".")) {
        type = tag;
      } else if (tag.matches("View|ViewGroup|ViewStub|SurfaceView|TextureView")) {
        type = "android.view." + tag;
      } else if (tag.equals("WebView")) {
        type = "android.webkit.WebView";
      } else if (tag.matches("fragment|merge|requestFocus")) {
        type = "android.view.View";
      } else {
        type = "android.widget." + tag;
      }
      // When variants or repeated ids disagree, the type falls back to android.view.View. For
      // example, a TextView in layout and a Button in layout-land both yield View.
      String old = l.fields.put(id, type);
      if (old != null && !old.equals(type)) l.fields.put(id, "android.view.View");
    }
    for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling()) {
      if (c instanceof Element) collect((Element) c, l, layouts);
    }
  }

  /**
   * Splits on '_' and '-', skips empty pieces and upper-cases only the first letter of each piece:
   * "activity_main" gives "ActivityMain".
   */
  static String pascal(String s) {
    StringBuilder b = new StringBuilder();
    for (String p : s.split("[_-]")) {
      if (!p.isEmpty()) b.append(Character.toUpperCase(p.charAt(0))).append(p.substring(1));
    }
    return b.toString();
  }

  /**
   * The converted name must be non-empty, since its first character is read: "title_text" gives
   * "titleText".
   */
  static String camel(String s) {
    String p = pascal(s);
    return Character.toLowerCase(p.charAt(0)) + p.substring(1);
  }

  static void write(Path out, String pkg, Layout l) throws IOException {
    String cls = pascal(l.name) + "Binding";
    StringBuilder b = new StringBuilder();
    b.append("package databinding;\n\n")
        .append("import android.view.LayoutInflater;\nimport android.view.View;\nimport android.view.ViewGroup;\n")
        .append("import androidx.databinding.DataBindingUtil;\nimport androidx.databinding.ViewDataBinding;\n")
        .append("import ").append(pkg).append(".R;\n\n")
        .append("/** Generated by tools/BindingGen.java from layout ").append(l.name).append(". */\n")
        .append("public abstract class ").append(cls).append(" extends ViewDataBinding {\n");
    // Field order is the order in which ids were first met while walking the variants' roots.
    for (Map.Entry<String, String> e : l.fields.entrySet()) {
      b.append("  public final ").append(e.getValue()).append(' ').append(camel(e.getKey())).append(";\n");
    }
    // Variable "user" produces field mUser with setUser and getUser.
    for (Map.Entry<String, String> v : l.variables.entrySet()) {
      String n = pascal(v.getKey());
      b.append("  protected ").append(v.getValue()).append(" m").append(n).append(";\n")
          .append("  public void set").append(n).append('(').append(v.getValue()).append(" value) { m").append(n)
          .append(" = value; }\n")
          .append("  public ").append(v.getValue()).append(" get").append(n).append("() { return m").append(n)
          .append("; }\n");
    }
    // The final 0 passed to ViewDataBinding is its count of observed local fields, which fits the
    // onFieldChange stub that reports no changes.
    b.append("\n  protected ").append(cls).append("(Object component, View root) {\n")
        .append("    super(component, root, 0);\n");
    for (Map.Entry<String, String> e : l.fields.entrySet()) {
      String id = e.getKey(), field = camel(id);
      // An included layout's root carries the include's id, so it is looked up and bound as its
      // own binding. The field becomes null when the inflated variant lacks that id.
      if (l.includes.containsKey(id)) {
        b.append("    View ").append(field).append("View = root.findViewById(R.id.").append(id).append(");\n")
            .append("    this.").append(field).append(" = ").append(field).append("View == null ? null : ")
            .append(e.getValue()).append(".bind(").append(field).append("View);\n");
      } else {
        // This is null when the inflated variant has no view with this id.
        b.append("    this.").append(field).append(" = root.findViewById(R.id.").append(id).append(");\n");
      }
    }
    // inflate and bind resolve the layout through DataBindingUtil and R.layout. Because
    // executeBindings is empty, the setters only store values and never touch views.
    b.append("  }\n\n")
        .append("  public static ").append(cls).append(" inflate(LayoutInflater inflater, ViewGroup root, boolean attach) {\n")
        .append("    return DataBindingUtil.inflate(inflater, R.layout.").append(l.name).append(", root, attach);\n  }\n\n")
        .append("  public static ").append(cls).append(" inflate(LayoutInflater inflater) {\n")
        .append("    return inflate(inflater, null, false);\n  }\n\n")
        .append("  public static ").append(cls).append(" bind(View view) {\n")
        .append("    return (").append(cls).append(") bind(null, view, R.layout.").append(l.name).append(");\n  }\n\n")
        .append("  @Override protected void executeBindings() { }\n")
        .append("  @Override public void invalidateAll() { requestRebind(); }\n")
        .append("  @Override public boolean hasPendingBindings() { return false; }\n")
        .append("  @Override public boolean setVariable(int variableId, Object value) { return false; }\n")
        .append("  @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }\n")
        .append("}\n");
    Files.writeString(out.resolve(cls + ".java"), b.toString());
    // Each variant's Impl calls setRootTag so the root view is tagged with this binding.
    for (String impl : l.impls) {
      Files.writeString(out.resolve(impl + ".java"), "package databinding;\n\n"
          + "import android.view.View;\nimport androidx.databinding.DataBindingComponent;\n\n"
          + "/** Generated by tools/BindingGen.java from layout " + l.name + ". */\n"
          + "public class " + impl + " extends " + cls + " {\n"
          + "  public " + impl + "(DataBindingComponent component, View root) {\n"
          + "    super(component, root);\n    setRootTag(root);\n  }\n}\n");
    }
  }
}
