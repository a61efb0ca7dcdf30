#!/usr/bin/env python3
"""Developer tool: brings sources in and out of the build until it compiles.

  python3 build/fixpoint.py           # adds each file that fails to compile to build/out-of-build.txt
  python3 build/fixpoint.py --retry   # first takes every "does not compile" entry off the list, then the same
  python3 build/fixpoint.py --retry src/main/java/unnamed/Foo.kt src/main/java/com/kwai/   # only those paths/prefixes
  python3 build/fixpoint.py --errors unnamed/Foo src/main/java/com/x/   # builds with every "does not compile" file in,
      # prints the errors of the files matching those parts of their paths (the files' own errors, not the
      # cascade), then puts the list back as it was

Runs `mvn compile` over and over; each round moves the files with errors onto the list, with the first
error as the reason. Entries with other reasons (extra copies, no caller) are left alone.
"""
import re, subprocess, sys, os

LIST = 'build/out-of-build.txt'
AUTO = 'does not compile:'
ERR = re.compile(r'^\[ERROR\] (?:e: )?(?:file://)?(/\S+?/included-src/(\S+?\.(?:kt|java)))(?::\[(\d+),\d+\]|: \((\d+), \d+\))?:? (.*)$')

def read_list():
    return open(LIST).read().splitlines()

def listed(lines):
    return {l.split()[0] for l in lines if l.strip() and not l.lstrip().startswith('#')}

def errors(parts):
    saved = open(LIST).read()
    try:
        open(LIST, 'w').write('\n'.join(l for l in saved.splitlines() if AUTO not in l) + '\n')
        out = subprocess.run(['mvn', '-B', '-q', 'compile'], capture_output=True, text=True).stdout
    finally:
        open(LIST, 'w').write(saved)
    seen = set()
    for line in out.splitlines():
        m = ERR.match(line)
        if m and any(p in 'src/main/java/' + m.group(2) for p in parts) and line not in seen:
            seen.add(line); print(m.group(2) + ':' + (m.group(4) or m.group(3) or '?') + ': ' + m.group(5))

def main():
    os.chdir(os.path.join(os.path.dirname(__file__), '..'))
    if '--errors' in sys.argv:
        return errors([a for a in sys.argv[1:] if a != '--errors'] or [''])
    lines = read_list()
    if '--retry' in sys.argv:
        prefixes = [a for a in sys.argv[1:] if a != '--retry'] or ['']
        lines = [l for l in lines if not (AUTO in l and any(l.split()[0].startswith(p) for p in prefixes))]
        open(LIST, 'w').write('\n'.join(lines) + '\n')
    for rnd in range(1, 80):
        out = subprocess.run(['mvn', '-B', '-q', 'compile'], capture_output=True, text=True).stdout
        bad = {}
        for line in out.splitlines():
            m = ERR.match(line)
            if not m:
                continue
            rel = m.group(2)
            src = 'src/main/java/' + rel
            if not os.path.exists(src):
                if os.path.exists('stubs/' + rel):
                    print('error in stubs/' + rel + ': ' + m.group(5)); continue
            bad.setdefault(src, m.group(5).strip()[:150])
        if not bad:
            if 'BUILD FAILURE' in out or '[ERROR]' in out:
                print(out[-3000:]); sys.exit(1)
            print(f'round {rnd}: compiles'); return
        lines = read_list()
        have = listed(lines)
        new = [f'{p}  {AUTO} {r}' for p, r in sorted(bad.items()) if p not in have]
        if not new:
            print(out[-3000:]); sys.exit(1)
        lines += new
        open(LIST, 'w').write('\n'.join(lines) + '\n')
        print(f'round {rnd}: {len(new)} files out', flush=True)

main()
