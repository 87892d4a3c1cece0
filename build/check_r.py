#!/usr/bin/env python3
"""Lists R.<type>.<name> names that the sources use but the generated app R.java lacks.

Usage: build/check_r.py GENERATED_R_JAVA [SRC_DIR]
Skips the old tree (info/zalvirex/btv2, info/zalvirex/btv/ui) and android.R. Exit 1 if any is missing.
"""
import os
import re
import sys

r_java, src = sys.argv[1], (sys.argv[2] if len(sys.argv) > 2 else 'src/main/java')
have = set()
text = open(r_java, encoding='utf-8').read()
for m in re.finditer(r'public static final class (\w+) \{(.*?)\n    \}', text, re.S):
    have.update(m.group(1) + '.' + n for n in re.findall(r'public static final int(?:\[\])? (\w+)', m.group(2)))
used = {}
ref = re.compile(r'(?<![\w.])(?:info\.zalvirex\.btv\.)?R\.([a-z]+)\.(\w+)|info\.zalvirex\.btv\.R\.([a-z]+)\.(\w+)')
for root, _, files in os.walk(src):
    rel = os.path.relpath(root, src)
    if rel.startswith(os.path.join('info', 'zalvirex', 'btv2')) or rel.startswith(os.path.join('info', 'zalvirex', 'btv', 'ui')):
        continue
    for fn in files:
        if fn.endswith(('.kt', '.java')):
            path = os.path.join(root, fn)
            for m in ref.finditer(open(path, encoding='utf-8', errors='replace').read()):
                key = '%s.%s' % ((m.group(1), m.group(2)) if m.group(1) else (m.group(3), m.group(4)))
                used.setdefault(key, path)
missing = sorted(k for k in used if k not in have)
for k in missing:
    print('missing R.%s (%s)' % (k, used[k]))
print('%d R names used, %d missing' % (len(used), len(missing)))
sys.exit(1 if missing else 0)
