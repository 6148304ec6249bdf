#!/usr/bin/env python3
"""Writes assets/data/font/chinese.fnt and chinese.png from GNU Unifont (Debian package unifont).

The glyphs are printable ASCII plus every non-ASCII character in the string literals of
src/main/java (unicode escapes read as Java reads them) and in the strings of assets/data/*.json.
Each glyph is cut to its ink and packed on one power-of-two page, white on transparent, and the
.fnt is libGDX's BMFont text format. Standard library only.
"""
import glob
import json
import os
import re
import sys

from placeholders import OUT, pack, write_png

HEX = "/usr/share/unifont/unifont.hex"
ROOT = os.path.dirname(OUT)
FONT = os.path.join(OUT, "data", "font")
BASE = 14          # Unifont's baseline: 14 rows above it, 2 below, in a 16-row cell
LINE = 18          # two blank rows between lines, so that 16-row glyphs of two lines do not touch
JAVA_TOKENS = re.compile(r"//[^\n]*|/\*.*?\*/|'(?:[^'\\\n]|\\.)*'|\"((?:[^\"\\\n]|\\.)*)\"", re.S)


def java_strings(text):
    """The string literals of a Java source, after its unicode escapes (a \\ preceded by an odd
    number of backslashes starts none)."""
    text = re.sub(r"(?<!\\)((?:\\\\)*)\\u+([0-9a-fA-F]{4})",
                  lambda m: m.group(1) + chr(int(m.group(2), 16)), text)
    return [m.group(1) for m in JAVA_TOKENS.finditer(text) if m.group(1) is not None]


def json_strings(value):
    if isinstance(value, str):
        yield value
    elif isinstance(value, dict):
        for k, v in value.items():
            yield k
            yield from json_strings(v)
    elif isinstance(value, list):
        for v in value:
            yield from json_strings(v)


def wanted():
    texts = []
    for path in glob.glob(os.path.join(ROOT, "src", "main", "java", "**", "*.java"), recursive=True):
        texts += java_strings(open(path, encoding="utf-8").read())
    for path in glob.glob(os.path.join(OUT, "data", "*.json")):
        texts += json_strings(json.load(open(path, encoding="utf-8")))
    chars = {c for t in texts for c in t if ord(c) > 126}
    return [chr(c) for c in range(32, 127)] + sorted(chars)


def glyph(bits_hex):
    """Rows of 0/1 from a Unifont hex glyph (8 or 16 pixels wide, 16 rows)."""
    w = 8 if len(bits_hex) == 32 else 16
    step = w // 4
    return w, [[int(bits_hex[r * step:(r + 1) * step], 16) >> (w - 1 - x) & 1 for x in range(w)]
               for r in range(16)]


def main():
    if not os.path.exists(HEX):
        sys.exit("needs " + HEX + " (apt-get install unifont)")
    chars = wanted()
    codes = {ord(c) for c in chars}
    font = {}
    for line in open(HEX, encoding="ascii"):
        code, bits = line.strip().split(":")
        if int(code, 16) in codes:
            font[int(code, 16)] = bits
    missing = [c for c in chars if ord(c) not in font]
    if missing:
        print("not in Unifont, left out:", "".join(missing))
    regions = []
    for n, c in enumerate(c for c in chars if ord(c) in font):
        w, rows = glyph(font[ord(c)])
        ink = [(x, y) for y in range(16) for x in range(w) if rows[y][x]]
        if ink:
            x0, x1 = min(p[0] for p in ink), max(p[0] for p in ink)
            y0, y1 = min(p[1] for p in ink), max(p[1] for p in ink)
        else:
            x0, y0, x1, y1 = 0, 0, -1, -1
        regions.append(dict(name=c, w=x1 - x0 + 1, h=y1 - y0 + 1, order=n, advance=w,
                            left=x0, top=y0, rows=rows))
    pages = pack([r for r in regions if r["w"] > 0])
    if len(pages) > 1:
        sys.exit("the glyphs need more than one page")
    pw, ph, placed = pages[0]
    at = {r["name"]: r for r in placed}
    page = [bytearray(b"\xff\xff\xff\x00" * pw) for _ in range(ph)]
    lines = ['info face="Unifont" size=16 bold=0 italic=0 charset="" unicode=1 stretchH=100 smooth=0 '
             'aa=1 padding=0,0,0,0 spacing=2,2',
             "common lineHeight=%d base=%d scaleW=%d scaleH=%d pages=1 packed=0" % (LINE, BASE, pw, ph),
             'page id=0 file="chinese.png"', "chars count=%d" % len(regions)]
    for r in regions:
        x, y = (at[r["name"]]["x"], at[r["name"]]["y"]) if r["w"] > 0 else (0, 0)
        for gy in range(r["h"]):
            for gx in range(r["w"]):
                if r["rows"][r["top"] + gy][r["left"] + gx]:
                    page[y + gy][(x + gx) * 4 + 3] = 255
        lines.append("char id=%d x=%d y=%d width=%d height=%d xoffset=%d yoffset=%d xadvance=%d page=0 chnl=15"
                     % (ord(r["name"]), x, y, r["w"], r["h"], r["left"], r["top"], r["advance"]))
    write_png(os.path.join(FONT, "chinese.png"), pw, ph, page)
    with open(os.path.join(FONT, "chinese.fnt"), "w", encoding="ascii", newline="\n") as f:
        f.write("\n".join(lines) + "\n")
    print("chinese.fnt: %d glyphs on a %dx%d page" % (len(regions), pw, ph))


if __name__ == "__main__":
    main()
