#!/usr/bin/env python3
"""Links the app's resources with those of its AARs through Debian's aapt.

Writes target/resources.ap_ (the resource apk Robolectric loads), R.java for every package the code
and the libraries name (target/generated-sources/r) and com/android/tools/test_config.properties.
Debian's aapt reads older resource files than the AARs hold, so each AAR's res/ is copied first with
the few rewrites it needs: <id> tags written as items, ids declared where a layout names them,
fraction dimens written as items, folders for API levels past 29 left out, a
styleable attribute named twice kept once.
"""
import filecmp
import glob
import os
import re
import shutil
import subprocess
import sys

root, target = sys.argv[1], sys.argv[2]
framework = "/usr/share/android-framework-res/framework-res.apk"
# Framework attributes newer than framework-res.apk (API 29) that the AARs use, with their real ids:
# a small apk declares them, linked beside framework-res.apk, so R keeps their styleable fields.
NEWER_ATTRS = {"lStar": "0x01010647"}
# R packages named by the code, beside those of the libraries.
APP_PACKAGES = ["com.samsung.knox.common", "com.samsung.knox.launcher", "com.samsung.knox.managedconfig",
                "com.samsung.knox.settings.common", "com.samsung.knox.settings.appseparation",
                "com.samsung.android.appseparation.launcher", "com.samsung.android.appseparation.provisioning"]


def rewrite_values(text):
    text = re.sub(r"<id name=", '<item type="id" name=', text)
    text = re.sub(r'<item type="id" name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'(<item type="id" name="[^"]+")>\s*</id>', r"\1/>", text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="dimen">\2</item>', text)
    text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)

    def styleable(m):
        seen, out = set(), []
        for line in m.group(0).split("\n"):
            a = re.search(r'<attr name="([^"]+)"\s*/>', line)
            if a:
                if a.group(1) in seen:
                    continue
                seen.add(a.group(1))
            out.append(line)
        return "\n".join(out)

    text = re.sub(r"<declare-styleable.*?</declare-styleable>", styleable, text, flags=re.S)
    return text


def rewrite_xml(text):
    return re.sub(r'="@id/', '="@+id/', text)


def newer_attrs_apk(target):
    folder = os.path.join(target, "android-attrs")
    os.makedirs(os.path.join(folder, "res", "values"), exist_ok=True)
    with open(os.path.join(folder, "AndroidManifest.xml"), "w") as f:
        f.write('<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    with open(os.path.join(folder, "res", "values", "attrs.xml"), "w") as f:
        f.write("<resources>\n")
        for name, value in NEWER_ATTRS.items():
            f.write('    <attr name="%s" format="float"/>\n    <public type="attr" name="%s" id="%s"/>\n'
                    % (name, name, value))
        f.write("</resources>\n")
    apk = os.path.join(target, "android-attrs.apk")
    subprocess.run(["aapt", "package", "-f", "-x", "-M", os.path.join(folder, "AndroidManifest.xml"),
                    "-S", os.path.join(folder, "res"), "-F", apk], check=True)
    return apk


def copy_res(src, dst):
    for path in glob.glob(os.path.join(src, "**", "*"), recursive=True):
        if os.path.isdir(path):
            continue
        out = os.path.join(dst, os.path.relpath(path, src))
        level = re.search(r"-v(\d+)$", os.path.basename(os.path.dirname(path)))
        if level and int(level.group(1)) > 29:
            continue
        os.makedirs(os.path.dirname(out), exist_ok=True)
        if path.endswith(".xml"):
            with open(path, encoding="utf-8") as f:
                text = f.read()
            folder = os.path.basename(os.path.dirname(path))
            text = rewrite_values(text) if folder.startswith("values") else rewrite_xml(text)
            with open(out, "w", encoding="utf-8") as f:
                f.write(text)
        else:
            shutil.copyfile(path, out)


def main():
    aars = sorted(glob.glob(os.path.join(target, "libs", "aar", "*")))
    res_dirs, packages = [os.path.join(root, "src", "main", "res")], list(APP_PACKAGES)
    for aar in aars:
        manifest = os.path.join(aar, "AndroidManifest.xml")
        if os.path.exists(manifest):
            with open(manifest, encoding="utf-8") as f:
                package = re.search(r'package="([^"]+)"', f.read()).group(1)
            if package not in packages:
                packages.append(package)
        if os.path.isdir(os.path.join(aar, "res")) and os.listdir(os.path.join(aar, "res")):
            dst = os.path.join(target, "aar-res", os.path.basename(aar))
            if not os.path.isdir(dst):
                copy_res(os.path.join(aar, "res"), dst)
            res_dirs.append(dst)
    gen, out = os.path.join(target, "generated-sources", "r-new"), os.path.join(target, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ["aapt", "package", "-f", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(root, "src", "main", "AndroidManifest.xml"), "-I", framework,
           "-I", newer_attrs_apk(target),
           "-F", os.path.join(target, "resources.ap_"), "-m", "-J", gen, "--extra-packages", ":".join(packages)]
    for d in res_dirs:
        cmd += ["-S", d]
    # aapt warns once per use of an attribute past framework-res.apk's own table: those lines go.
    run = subprocess.run(cmd, stderr=subprocess.PIPE, text=True)
    sys.stderr.write("".join(l for l in run.stderr.splitlines(True) if "ResourceType W" not in l))
    if run.returncode:
        sys.exit(run.returncode)
    # Only the R files whose text changed are replaced, so that an unchanged R is not compiled again.
    for folder, _, files in os.walk(gen):
        for name in files:
            new, old = os.path.join(folder, name), os.path.join(out, os.path.relpath(folder, gen), name)
            if not os.path.exists(old) or not filecmp.cmp(new, old, shallow=False):
                os.makedirs(os.path.dirname(old), exist_ok=True)
                shutil.copyfile(new, old)
    config = os.path.join(target, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_resource_apk=%s\n" % os.path.join(target, "resources.ap_"))
        f.write("android_merged_manifest=%s\n" % os.path.join(root, "src", "main", "AndroidManifest.xml"))
        f.write("android_custom_package=com.samsung.android.appseparation\n")


main()
