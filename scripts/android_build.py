#!/usr/bin/env python3
"""Android steps the Maven build runs in generate-sources (no Android Gradle plugin here).

1. Unpacks each AAR that maven-dependency-plugin copied to target/aars/{main,test}, and the
   classes of its classes.jar and libs/*.jar into target/classes (test AARs: target/test-classes).
2. Links src/main/res with the AARs' res by Debian's aapt: com.altalix.live.R, R.txt and
   target/android/resources.ap_ (assets go inside the APK, as Robolectric reads them from there).
3. Writes one R class per library package from that AAR's R.txt, with the app's final ids.
4. Writes com/android/tools/test_config.properties, which Robolectric reads.

usage: android_build.py <target dir> <framework-res.apk>
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

target, framework = sys.argv[1], sys.argv[2]
base = os.path.dirname(target)
manifest = os.path.join(base, "src/main/AndroidManifest.xml")
gen = os.path.join(target, "generated-sources/r")
android = os.path.join(target, "android")


def unpack_classes(jar, out):
    with zipfile.ZipFile(jar) as z:
        for name in z.namelist():
            if name.endswith("/") or name == "META-INF/MANIFEST.MF":
                continue
            dest = os.path.join(out, name)
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            with z.open(name) as src, open(dest, "wb") as dst:
                shutil.copyfileobj(src, dst)


def old_aapt_ids(aar):
    """aapt 10 reads ids declared as <item type="id" .../> only, not the newer <id .../> tag."""
    values = os.path.join(aar, "res/values/values.xml")
    if os.path.exists(values):
        with open(values, encoding="utf-8") as f:
            text = f.read()
        with open(values, "w", encoding="utf-8") as f:
            f.write(re.sub(r"<id name=", '<item type="id" name=', text))


def unpack_aars(kind, classes):
    aars = []
    folder = os.path.join(target, "aars", kind)
    for aar in sorted(os.listdir(folder)) if os.path.isdir(folder) else []:
        if kind == "test" and os.path.exists(os.path.join(target, "aars/main", aar)):
            continue  # the test class path holds target/classes already
        out = os.path.join(target, "aar", kind, aar[:-4])
        stamp = os.path.join(out, ".unpacked")
        if not os.path.exists(stamp) or not os.path.isdir(classes):
            shutil.rmtree(out, ignore_errors=True)
            with zipfile.ZipFile(os.path.join(folder, aar)) as z:
                z.extractall(out)
            jars = [os.path.join(out, "classes.jar")]
            libs = os.path.join(out, "libs")
            if os.path.isdir(libs):
                jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith(".jar")]
            for jar in jars:
                if os.path.exists(jar):
                    unpack_classes(jar, classes)
            old_aapt_ids(out)
            open(stamp, "w").close()
        aars.append(out)
    return aars


def package_of(aar):
    with open(os.path.join(aar, "AndroidManifest.xml"), encoding="utf-8") as f:
        return re.search(r'package="([^"]+)"', f.read()).group(1)


def read_symbols(path):
    """R.txt lines: '<type> <class> <name> <value>' -> {(class, name): (type, value)}."""
    symbols = {}
    with open(path, encoding="utf-8") as f:
        for line in f:
            parts = line.rstrip("\n").split(" ", 3)
            if len(parts) == 4:
                symbols[(parts[1], parts[2])] = (parts[0], parts[3])
    return symbols


def write_library_r(aar, app_symbols):
    r_txt = os.path.join(aar, "R.txt")
    if not os.path.exists(r_txt) or os.path.getsize(r_txt) == 0:
        return
    package = package_of(aar)
    if package == "com.altalix.live":
        return
    classes = {}
    for (cls, name) in read_symbols(r_txt):
        if (cls, name) in app_symbols:  # a symbol the merged set lacks is skipped
            classes.setdefault(cls, []).append(name)
    lines = ["/* Written by scripts/android_build.py from %s/R.txt. */" % os.path.basename(aar),
             "package %s;" % package, "", "public final class R {"]
    for cls in sorted(classes):
        lines.append("    public static final class %s {" % cls)
        for name in sorted(classes[cls]):
            kind, value = app_symbols[(cls, name)]
            lines.append("        public static final %s %s = %s;" % (kind, name, value))
        lines.append("    }")
    lines.append("}")
    out = os.path.join(gen, package.replace(".", "/"), "R.java")
    os.makedirs(os.path.dirname(out), exist_ok=True)
    with open(out, "w", encoding="utf-8") as f:
        f.write("\n".join(lines) + "\n")


def main():
    main_aars = unpack_aars("main", os.path.join(target, "classes"))
    unpack_aars("test", os.path.join(target, "test-classes"))

    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    os.makedirs(android, exist_ok=True)
    command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest, "-I", framework,
               "-S", os.path.join(base, "src/main/res")]
    for aar in main_aars:
        if os.path.isdir(os.path.join(aar, "res")) and os.listdir(os.path.join(aar, "res")):
            command += ["-S", os.path.join(aar, "res")]
    assets = os.path.join(base, "src/main/assets")
    if os.path.isdir(assets):
        command += ["-A", assets]
    command += ["--custom-package", "com.altalix.live", "-J", gen, "--output-text-symbols", android,
                "-F", os.path.join(android, "resources.ap_")]
    subprocess.run(command, check=True)

    app_symbols = read_symbols(os.path.join(android, "R.txt"))
    for aar in main_aars:
        write_library_r(aar, app_symbols)

    config = os.path.join(target, "test-classes/com/android/tools/test_config.properties")
    os.makedirs(os.path.dirname(config), exist_ok=True)
    with open(config, "w", encoding="utf-8") as f:
        f.write("android_merged_manifest=%s\n" % manifest)
        f.write("android_resource_apk=%s\n" % os.path.join(android, "resources.ap_"))
        f.write("android_custom_package=com.altalix.live\n")


main()
