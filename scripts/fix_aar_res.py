"""Rewrites the unpacked AARs' res/ (argument: their parent folder) into forms that Debian's aapt1
accepts: <id name> items, repeated or redefined attrs inside a declare-styleable, and ids that a
layout names with @id/ before any file declares them."""
import glob
import re
import sys

declared, used = set(), set()
for f in glob.glob(sys.argv[1] + '/*/res/**/*.xml', recursive=True):
    text = open(f, encoding='utf-8').read()
    new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)

    def styleable(m):
        seen = set()

        def attr(a):
            name = re.search(r'name="([^"]+)"', a.group(1)).group(1)
            if name in seen:
                return ''
            seen.add(name)
            # An android: attribute is only referenced inside a styleable, never redefined.
            return '<attr name="%s"/>' % name if name.startswith('android:') else a.group(0)
        return re.sub(r'<attr\b([^>]*?)(?:/>|>.*?</attr>)', attr, m.group(0), flags=re.S)
    new = re.sub(r'<declare-styleable\b.*?</declare-styleable>', styleable, new, flags=re.S)
    if new != text:
        open(f, 'w', encoding='utf-8').write(new)
    declared.update(re.findall(r'<item type="id" name="([\w.]+)"', new))
    used.update(re.findall(r'"@id/([\w.]+)"', new))

with open(glob.glob(sys.argv[1] + '/material-*/res/values')[0] + '/aapt-ids.xml', 'w') as out:
    out.write('<resources>\n%s</resources>\n' % ''.join(
        '    <item type="id" name="%s"/>\n' % i for i in sorted(used - declared)))
