"""Puts back into the generated R classes the framework attributes that build/fixres.py took out of
the AARs' styleables for aapt 1 (API 29): each such styleable's array gets the attribute's id from
android-all's android.R.attr, in id order, every index constant follows, and the missing index
constant is added. Arguments: the R source folder, the android-all jar, the removed-attrs.txt files."""
import os
import re
import subprocess
import sys

rdir, jar = sys.argv[1], sys.argv[2]
removed = {}
for listing in sys.argv[3:]:
    for line in open(listing):
        styleable, attr = line.split()
        removed.setdefault(styleable.replace('.', '_'), set()).add(attr)
if not removed:
    sys.exit()
javap = subprocess.run(['javap', '-constants', '-classpath', jar, 'android.R$attr'],
                       capture_output=True, text=True).stdout
ids = {m.group(1): int(m.group(2)) for m in re.finditer(r'int (\w+) = (-?\d+);', javap)}
ARRAY = r'(public static final int\[\] (\w+)\s*=\s*\{)([^}]*)(\};)'


def fix_class(src):
    arrays = {m.group(2): [int(x, 0) for x in m.group(3).replace('\n', ' ').split(',') if x.strip()]
              for m in re.finditer(ARRAY, src)}
    new_arrays = {}
    for name, attrs in removed.items():
        if name in arrays:
            extra = [ids[a] for a in attrs if a in ids]
            new_arrays[name] = sorted(set(arrays[name] + extra))
    if not new_arrays:
        return src
    names = sorted(arrays, key=len, reverse=True)

    def owner(field):
        return next((n for n in names if field.startswith(n + '_')), None)

    def index(m):
        field, value = m.group(2), int(m.group(3))
        name = owner(field)
        if name not in new_arrays or value >= len(arrays[name]):
            return m.group(0)
        return '%s%d;' % (m.group(1), new_arrays[name].index(arrays[name][value]))

    src = re.sub(r'(public static final int (\w+)\s*=\s*)(\d+);', index, src)

    def array(m):
        name = m.group(2)
        if name not in new_arrays:
            return m.group(0)
        body = ', '.join('0x%08x' % (v & 0xffffffff) for v in new_arrays[name])
        added = ''.join('\n        public static final int %s_android_%s = %d;' % (name, a, new_arrays[name].index(ids[a]))
                        for a in sorted(removed[name]) if a in ids)
        return '%s %s %s%s' % (m.group(1), body, m.group(4), added)

    return re.sub(ARRAY, array, src)


for folder, _, files in os.walk(rdir):
    if 'R.java' in files:
        path = os.path.join(folder, 'R.java')
        src = open(path).read()
        start = src.find('public static final class styleable')
        if start < 0:
            continue
        end = src.find('\n    }', start)
        fixed = src[:start] + fix_class(src[start:end]) + src[end:]
        if fixed != src:
            open(path, 'w').write(fixed)
