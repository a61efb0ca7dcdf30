#!/usr/bin/env python3
"""Developer tool: writes src/main/res/values/public.xml so that aapt gives each resource the id that the
first commit's R.java, R$string.java and R$drawable.java name (those files stay out of the build: aapt
makes the one R). Only resources that src/main/res defines are listed. Run it after adding resources."""
import os, re, glob
os.chdir(os.path.join(os.path.dirname(__file__), '..'))
R = 'src/main/java/com/zenbevex/superapp/light/'
ids = {}
def grab(path, typ):
    cur = typ
    for line in open(path):
        m = re.search(r'class (\w+)\s*\{', line)
        if m and m.group(1) not in ('R', 'R$string', 'R$drawable'):
            cur = m.group(1)
        m = re.search(r'int (\w+) = (\d+);', line)
        if m and cur:
            ids[(cur, m.group(1))] = int(m.group(2))
grab(R + 'R.java', None); grab(R + 'R$string.java', 'string'); grab(R + 'R$drawable.java', 'drawable')
defined = set()
for f in glob.glob('src/main/res/values*/*.xml'):
    if f.endswith('public.xml'):
        continue
    txt = open(f).read()
    for t, n in re.findall(r'<(string|color|dimen|bool|integer|style|array|string-array|integer-array|plurals)\s+name="([^"]+)"', txt):
        defined.add(({'string-array': 'array', 'integer-array': 'array'}.get(t, t), n))
    for t, n in re.findall(r'<item\s+type="(\w+)"\s+name="([^"]+)"', txt) + [(b, a) for a, b in re.findall(r'<item\s+name="([^"]+)"\s+type="(\w+)"', txt)]:
        defined.add((t, n))
for d in glob.glob('src/main/res/*'):
    typ = os.path.basename(d).split('-')[0]
    if typ == 'values':
        continue
    for f in os.listdir(d):
        defined.add((typ, f.split('.')[0]))
declared_ids = {n for t, n in defined if t == 'id'}
layout_ids = set()
for f in glob.glob('src/main/res/layout*/*.xml') + glob.glob('src/main/res/menu/*.xml'):
    for n in re.findall(r'android:id="@\+id/(\w+)"', open(f).read()):
        defined.add(('id', n)); layout_ids.add(n)
rows = sorted((v, t, n) for (t, n), v in ids.items() if (t, n) in defined)
with open('src/main/res/values/public.xml', 'w') as out:
    out.write('<?xml version="1.0" encoding="utf-8"?>\n<!-- Written by build/public_ids.py: the ids of the first commit\'s R. -->\n<resources>\n')
    # aapt v1 checks public ids before it reads the layouts' @+id: declare those ids here
    for v, t, n in rows:
        if t == 'id' and n in layout_ids and n not in declared_ids:
            out.write(f'    <item type="id" name="{n}" />\n')
    for v, t, n in rows:
        out.write(f'    <public type="{t}" name="{n}" id="0x{v:08x}" />\n')
    out.write('</resources>\n')
print(len(rows), 'public ids')
