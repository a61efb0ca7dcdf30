#!/usr/bin/env python3
"""Developer tool: writes README.md's last section, every source on build/out-of-build.txt grouped by its
reason, from that list (run it after the list changes)."""
import os

os.chdir(os.path.join(os.path.dirname(__file__), '..'))
HEAD = '## Appendix: every source kept out of the build, by reason'
GROUPS = {'An extra copy of a class that stands twice': ('extra copy', 'an extra copy', 'piece of R'),
          'No caller, no screen, command or handler, and more than small mends needed': ('no caller',),
          'Cannot be made to compile': ('cannot be made to compile',)}
groups = {title: [] for title in GROUPS}
for line in open('build/out-of-build.txt').read().splitlines():
    if line.strip() and not line.lstrip().startswith('#'):
        path, reason = line.split(None, 1)
        title = next(t for t, keys in GROUPS.items() if reason.startswith(keys))
        groups[title].append(f'- `{path.replace("src/main/java/", "")}`: {reason}')
out = [open('README.md').read().split('\n' + HEAD)[0].rstrip('\n'), '', HEAD, '',
       'Generated from `build/out-of-build.txt` by `python3 build/readme_list.py`; paths under `src/main/java/`.']
for title, lines in groups.items():
    out += ['', f'### {title} ({len(lines)})', ''] + lines
open('README.md', 'w').write('\n'.join(out) + '\n')
