#!/usr/bin/env python3
"""Maven's generate-sources: unpacks the aars in target/aars.txt, runs aapt (R for the app and each
library, resources in target/app.ap_) and writes a binding class per layout. Arg: framework-res.apk"""
import glob, os, re, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

ANDROID_ID = "{http://schemas.android.com/apk/res/android}id"
GEN = "target/generated-sources/android"
res_dirs, packages = ["src/main/res"], []
for aar in open("target/aars.txt").read().strip().split(os.pathsep):
    out = "target/aars/" + os.path.basename(aar)[:-4]
    zipfile.ZipFile(aar).extractall(out)
    for jar in glob.glob(out + "/classes.jar") + glob.glob(out + "/libs/*.jar"):
        with zipfile.ZipFile(jar) as z:
            z.extractall("target/classes", [n for n in z.namelist() if not n.startswith("META-INF/")])
    if glob.glob(out + "/res/*"):
        res_dirs.append(out + "/res")
        packages.append(re.search(r'package="([^"]+)"', open(out + "/AndroidManifest.xml").read()).group(1))
        for xml in glob.glob(out + "/res/**/*.xml", recursive=True):
            # aapt v1 rejects these forms that aapt2 writes
            text = open(xml, encoding="utf-8").read()
            fixed = re.sub(r'<attr format="[^"]*" name="android:', '<attr name="android:', text.replace("<id name=", '<item type="id" name='))
            fixed = fixed.replace('="@id/', '="@+id/')
            if fixed != text:
                open(xml, "w", encoding="utf-8").write(fixed)

os.makedirs(GEN, exist_ok=True)
command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-I", sys.argv[1], "-M", "src/main/AndroidManifest.xml"]
for res in res_dirs:
    command += ["-S", res]
subprocess.run(command + ["-A", "src/main/assets", "--extra-packages", ":".join(packages), "-J", GEN, "-F", "target/app.ap_"], check=True)


def camel(name, first_upper):
    words = [w[:1].upper() + w[1:] for w in name.split("_")]
    return "".join(words) if first_upper else name.split("_")[0] + "".join(words[1:])


def view_type(tag):
    if "." in tag:
        return tag
    return ("android.view." if tag in ("View", "SurfaceView", "TextureView") else "android.webkit." if tag == "WebView" else "android.widget.") + tag


package = re.search(r'package="([^"]+)"', open("src/main/AndroidManifest.xml").read()).group(1)
out_dir = GEN + "/" + package.replace(".", "/") + "/databinding"
os.makedirs(out_dir, exist_ok=True)
for layout in glob.glob("src/main/res/layout/*.xml"):
    cls = camel(os.path.basename(layout)[:-4], True) + "Binding"
    ids = [(e.get(ANDROID_ID)[5:], view_type(e.tag)) for e in ET.parse(layout).iter() if e.get(ANDROID_ID, "").startswith("@+id/")]
    open(out_dir + "/" + cls + ".java", "w", encoding="utf-8").write(
        "package %s.databinding;\n\n/** Generated from res/layout by scripts/android_build.py. */\npublic final class %s {\n"
        "    private final android.view.View root;\n%s\n    private %s(android.view.View root) {\n        this.root = root;\n%s    }\n\n"
        "    public android.view.View getRoot() {\n        return root;\n    }\n\n"
        "    public static %s bind(android.view.View root) {\n        return new %s(root);\n    }\n}\n" % (
            package, cls, "".join("    public final %s %s;\n" % (t, camel(i, False)) for i, t in ids), cls,
            "".join("        %s = root.findViewById(%s.R.id.%s);\n" % (camel(i, False), package, i) for i, t in ids), cls, cls))
