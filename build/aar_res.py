#!/usr/bin/env python3
"""Unpacks the res/ of AARs into a form that Debian's aapt 1 (API 29 framework) accepts.

Usage: build/aar_res.py OUT_DIR AAR...
Writes OUT_DIR/<artifact>/res for each AAR that has resources, then prints two lines:
  the res dirs, space separated (for -S), and their packages, colon separated (for --extra-packages).
Rewrites: <id name=x/> -> <item type="id" .../>; android: attributes, items and styleable attrs
unknown to framework-res dropped; android: attrs redeclared with a format lose the format;
<macro>s inlined where used; percent dimens turned into fraction items; duplicate attrs in one
declare-styleable dropped; @id/ in layouts made @+id/ (aapt 1 wants the first use to create it);
folders for API 30+ skipped (they point at framework resources that API 29 lacks).
"""
import os
import re
import subprocess
import sys
import zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'


def framework_attrs():
    dump = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r'spec resource 0x[0-9a-f]+ android:attr/(\w+)', dump))


def rewrite(s, folder, known, macros):
    keep = lambda m: m.group(0) if m.group(1) in known else ''
    s = re.sub(r'<id\s+name=', '<item type="id" name=', s)
    s = re.sub(r'\sandroid:(\w+)="[^"]*"', keep, s)
    s = re.sub(r'<item\s+name="android:(\w+)"[^>]*>.*?</item>', keep, s, flags=re.S)
    s = re.sub(r'<item\s+name="android:(\w+)"[^>]*/>', keep, s)
    s = re.sub(r'<attr\s+name="android:(\w+)"\s*/>', keep, s)
    s = re.sub(r'<attr\s+format="[^"]*"\s+name="(android:\w+)"', r'<attr name="\1"', s)
    s = re.sub(r'<macro\b[^>]*>.*?</macro>', '', s, flags=re.S)
    for _ in range(3):
        s = re.sub(r'@macro/(\w+)', lambda m: macros.get(m.group(1), '@null'), s)
    s = re.sub(r'<dimen name="(\w+)">([0-9.]+%)</dimen>',
               r'<item name="\1" type="dimen" format="fraction">\2</item>', s)
    if folder.startswith('layout'):
        s = s.replace('"@id/', '"@+id/')

    def dedupe(m):
        seen = set()

        def one(a):
            if a.group(1) in seen:
                return ''
            seen.add(a.group(1))
            return a.group(0)
        body = re.sub(r'<attr\s+name="([^"]+)"(?:\s*/>|[^>]*>.*?</attr>)', one, m.group(2), flags=re.S)
        return m.group(1) + body + m.group(3)
    return re.sub(r'(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)', dedupe, s, flags=re.S)


def main():
    out, aars = sys.argv[1], sys.argv[2:]
    known = framework_attrs()
    macros = {}
    for p in aars:
        with zipfile.ZipFile(p) as z:
            for n in z.namelist():
                if n.startswith('res/values') and n.endswith('.xml'):
                    for m in re.finditer(r'<macro\s+name="(\w+)"\s*>(.*?)</macro>', z.read(n).decode('utf-8'), re.S):
                        macros[m.group(1)] = m.group(2).strip()
    dirs, packages = [], []
    for p in aars:
        name = os.path.basename(p)[:-4]
        with zipfile.ZipFile(p) as z:
            entries = [n for n in z.namelist() if n.startswith('res/') and n.count('/') == 2 and not n.endswith('/')]
            if not entries:
                continue
            for n in entries:
                folder, fn = n.split('/')[1:]
                if re.search(r'-v3[0-9]\b', folder):
                    continue
                data = z.read(n)
                if fn.endswith('.xml'):
                    data = rewrite(data.decode('utf-8'), folder, known, macros).encode('utf-8')
                os.makedirs(os.path.join(out, name, 'res', folder), exist_ok=True)
                with open(os.path.join(out, name, 'res', folder, fn), 'wb') as f:
                    f.write(data)
            manifest = z.read('AndroidManifest.xml').decode('utf-8')
            pkg = re.search(r'package="([^"]+)"', manifest)
        dirs.append(os.path.join(out, name, 'res'))
        if pkg and pkg.group(1) not in packages:
            packages.append(pkg.group(1))
    print(' '.join(dirs))
    print(':'.join(packages))


if __name__ == '__main__':
    main()
