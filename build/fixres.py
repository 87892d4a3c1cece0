"""Rewrites an AAR's res/ folder (argument 1) in place so that Debian's aapt 1 (API 29) reads it:
<id name=x/> becomes <item type="id">, layouts' @id/ references become @+id/, <macro>s are
inlined, folders for API 30+ go, android: attributes that API 29 lacks are dropped, and repeated attrs in a styleable go.
Argument 2 is a file listing the android: attribute names that the framework knows."""
import os
import re
import shutil
import sys

res, known_file = sys.argv[1], sys.argv[2]
known = set(open(known_file).read().split())
for d in os.listdir(res):  # qualifiers past API 29 name framework resources that aapt 1 lacks
    if re.search(r'-v(3\d|[4-9]\d)(-|$)', d):
        shutil.rmtree(os.path.join(res, d))
files = [os.path.join(d, f) for d, _, fs in os.walk(res) for f in fs if f.endswith('.xml')]
macros = {}
for path in files:
    for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(path, encoding='utf-8').read()):
        macros[name] = value.strip()


def unknown(name):
    return name not in known


removed = []  # (styleable, framework attribute) pairs that aapt 1 can't take; build/fixr.py puts them back in R


def fix_styleable(match):
    seen, out = set(), []
    name = re.search(r'name="([^"]+)"', match.group(0)).group(1)
    for line in match.group(0).split('\n'):
        gone = re.search(r'<attr name="android:([A-Za-z_]+)"', line)
        if gone and unknown(gone.group(1)):
            removed.append((name, gone.group(1)))
            continue
        attr = re.search(r'<attr name="([^"]+)"\s*/>', line)
        if attr and attr.group(1) in seen:
            continue
        if attr:
            seen.add(attr.group(1))
        out.append(line)
    return '\n'.join(out)


for path in files:
    text = open(path, encoding='utf-8').read()
    new = re.sub(r'<macro name="[^"]+">[^<]*</macro>', '', text)
    new = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), new)
    new = re.sub(r'<attr format="[^"]*" name="android:', '<attr name="android:', new)
    new = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item format="fraction" name="\1" type="dimen">\2</item>', new)
    new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
    new = re.sub(r'\sandroid:([A-Za-z_]+)="[^"]*"', lambda m: '' if unknown(m.group(1)) else m.group(0), new)
    new = re.sub(r'\s*<item name="android:([A-Za-z_]+)"[^>]*>[^<]*</item>',
                 lambda m: '' if unknown(m.group(1)) else m.group(0), new)
    new = re.sub(r'<declare-styleable[^>]*>.*?</declare-styleable>', fix_styleable, new, flags=re.S)
    new = re.sub(r'\s*<attr name="android:([A-Za-z_]+)"\s*/>', lambda m: '' if unknown(m.group(1)) else m.group(0), new)
    if '/values' not in path:
        new = re.sub(r'"@id/', '"@+id/', new)
    if new != text:
        open(path, 'w', encoding='utf-8').write(new)

with open(os.path.join(res, '..', 'removed-attrs.txt'), 'w') as f:
    f.writelines('%s %s\n' % pair for pair in sorted(set(removed)))
