#!/usr/bin/env python3
"""Writes the placeholder atlases listed in regions.txt (see the head of that file).

Each region is one solid rectangle in its own colour; a label, if given, is written on it
with a tiny built-in 3x5 font. Each atlas gets power-of-two PNG pages (libGDX 0.9.9 on GL1
needs them) and a libGDX TextureAtlas text file. Standard library only.
"""
import colorsys
import os
import re
import struct
import sys
import zlib

HERE = os.path.dirname(os.path.abspath(__file__))
OUT = os.path.join(os.path.dirname(HERE), "assets")
MAX_PAGE = 2048
PAD = 2

# 3x5 glyphs, rows top to bottom, '1' = ink.
GLYPHS = dict(zip(
    "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789-+!?./:%<>",
    ("010101111101101 110101110101110 011100100100011 110101101101110 111100110100111 "
     "111100110100100 011100101101011 101101111101101 111010010010111 001001001101010 "
     "101101110101101 100100100100111 101111101101101 110101101101101 010101101101010 "
     "110101110100100 010101101110011 110101110101101 011100010001110 111010010010010 "
     "101101101101111 101101101101010 101101111111101 101101010101101 101101010010010 "
     "111001010100111 111101101101111 010110010010111 110001010100111 110001010001110 "
     "101101111001001 111100110001110 011100111101111 111001010010010 111101111101111 "
     "111101111001110 000000111000000 000010111010000 010010010000010 110001010000010 "
     "000000000000010 001001010100100 000010000010000 101001010100101 001010100010001 "
     "100010001010100").split()))
SUFFIX = re.compile(r"(_f|_p|_n|F|N|Focused|Pressed)$")


def colour(name, w, h):
    """A colour from the name; the focused/pressed twin of a control gets the opposite hue."""
    m = SUFFIX.search(name)
    base = name[:m.start()] if m else name
    hue = (zlib.crc32(base.encode()) % 360) / 360.0
    big = w * h >= 60000 or re.search(r"(?i)bg|background|layer|dialog|panel|frame|box|bottom", name)
    sat, val = (0.45, 0.32) if big else (0.7, 0.85)
    if m and m.group(1) in ("_f", "_p", "F", "Focused", "Pressed"):
        hue, val = (hue + 0.5) % 1.0, min(1.0, val + 0.15)
    return tuple(int(c * 255) for c in colorsys.hsv_to_rgb(hue, sat, val))


def parse(path):
    atlases = {}
    for n, line in enumerate(open(path, encoding="utf-8"), 1):
        line = line.strip()
        if not line or line.startswith("#"):
            continue
        p = line.split(None, 4)
        if len(p) < 4:
            sys.exit("%s:%d: need atlas-path name width height" % (path, n))
        index, label = -1, ""
        if len(p) == 5:
            rest = p[4].split(None, 1)
            if re.fullmatch(r"-?\d+|-", rest[0]):
                index = -1 if rest[0] == "-" else int(rest[0])
                label = rest[1] if len(rest) > 1 else ""
            else:
                label = p[4]
        rgb, alpha = None, 255
        m = re.match(r"#([0-9a-fA-F]{6})([0-9a-fA-F]{2})?(?!\S)", label)
        if m:
            rgb = tuple(int(m.group(1)[i:i + 2], 16) for i in (0, 2, 4))
            alpha = int(m.group(2), 16) if m.group(2) else 255
            label = label[m.end():].strip()
        w, h = int(p[2]), int(p[3])
        atlases.setdefault(p[0], []).append(
            dict(name=p[1], w=w, h=h, index=index, label=label, rgb=rgb or colour(p[1], w, h), alpha=alpha,
                 order=n))
    return atlases


def fit(regions, w, h):
    """Guillotine packing into one w x h page: (placed, left over)."""
    free, placed, rest = [(0, 0, w + PAD, h + PAD)], [], []
    for r in sorted(regions, key=lambda r: (-max(r["w"], r["h"]), -r["w"] * r["h"])):
        rw, rh = r["w"] + PAD, r["h"] + PAD
        ok = [f for f in free if f[2] >= rw and f[3] >= rh]
        if not ok:
            rest.append(r)
            continue
        f = min(ok, key=lambda f: min(f[2] - rw, f[3] - rh))
        free.remove(f)
        x, y, fw, fh = f
        if fw - rw < fh - rh:
            free += [(x + rw, y, fw - rw, rh), (x, y + rh, fw, fh - rh)]
        else:
            free += [(x + rw, y, fw - rw, fh), (x, y + rh, rw, fh - rh)]
        placed.append(dict(r, x=x, y=y))
    return sorted(placed, key=lambda r: r["order"]), rest


def pack(regions):
    """The smallest power-of-two page that takes them all, else full pages of MAX_PAGE."""
    sizes = sorted(((1 << a, 1 << b) for a in range(5, 12) for b in range(5, 12)),
                   key=lambda s: (s[0] * s[1], abs(s[0] - s[1])))
    for w, h in sizes:
        placed, rest = fit(regions, w, h)
        if not rest:
            return [(w, h, placed)]
    placed, rest = fit(regions, MAX_PAGE, MAX_PAGE)
    if not placed:
        sys.exit("region too big for a page: " + rest[0]["name"])
    return [(MAX_PAGE, MAX_PAGE, placed)] + pack(rest)


def draw_text(rows, r, text):
    text = text.upper()
    if r["h"] < 5:
        return
    cells = text.startswith("|")          # "|0123456789": one character per equal cell
    if cells:
        text = text[1:]
    n = max(1, len(text))
    cw = r["w"] / n if cells else None
    scale = max(1, min(r["h"] // 7, (int(cw) - 1) // 4 if cells else (r["w"] - 2) // (4 * n)))
    ink = b"\x00\x00\x00\xff" if sum(r["rgb"]) > 400 else b"\xff\xff\xff\xff"
    ty = r["y"] + (r["h"] - 5 * scale) // 2
    tx0 = r["x"] + (r["w"] - (4 * n - 1) * scale) // 2
    for i, ch in enumerate(text):
        g = GLYPHS.get(ch, GLYPHS["?"]) if ch != " " else "0" * 15
        gx = int(r["x"] + i * cw + (cw - 3 * scale) / 2) if cells else tx0 + i * 4 * scale
        for gy in range(5):
            for gxx in range(3):
                if g[gy * 3 + gxx] == "1":
                    for sy in range(scale):
                        row = rows[ty + gy * scale + sy]
                        for sx in range(scale):
                            px = gx + gxx * scale + sx
                            if r["x"] <= px < r["x"] + r["w"]:
                                row[px * 4:px * 4 + 4] = ink


def write_png(path, w, h, rows):
    raw = b"".join(b"\x00" + bytes(row) for row in rows)
    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data))
    with open(path, "wb") as f:
        f.write(b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", w, h, 8, 6, 0, 0, 0))
                + chunk(b"IDAT", zlib.compress(raw, 9)) + chunk(b"IEND", b""))


def main():
    for atlas, regions in sorted(parse(os.path.join(HERE, "regions.txt")).items()):
        base = os.path.basename(atlas)
        folder = os.path.join(OUT, os.path.dirname(atlas))
        os.makedirs(folder, exist_ok=True)
        text = []
        for i, (pw, ph, placed) in enumerate(pack(regions)):
            page = base + (str(i + 1) if i else "") + ".png"
            rows = [bytearray(pw * 4) for _ in range(ph)]
            for r in placed:
                px = bytes(r["rgb"]) + bytes([r["alpha"]])
                for y in range(r["y"], r["y"] + r["h"]):
                    rows[y][r["x"] * 4:(r["x"] + r["w"]) * 4] = px * r["w"]
                if r["label"]:
                    draw_text(rows, r, r["label"])
            write_png(os.path.join(folder, page), pw, ph, rows)
            text += ["", page, "format: RGBA8888", "filter: Nearest,Nearest", "repeat: none"]
            for r in placed:
                text += [r["name"], "  rotate: false", "  xy: %d, %d" % (r["x"], r["y"]),
                         "  size: %d, %d" % (r["w"], r["h"]), "  orig: %d, %d" % (r["w"], r["h"]),
                         "  offset: 0, 0", "  index: %d" % r["index"]]
        stale = os.path.join(folder, base + "%d.png")
        i += 2
        while os.path.exists(stale % i):   # pages left over from a bigger earlier run
            os.remove(stale % i)
            i += 1
        with open(os.path.join(folder, base + ".atlas"), "w", newline="\n") as f:
            f.write("\n".join(text) + "\n")
        print("%s: %d regions" % (atlas, len(regions)))


if __name__ == "__main__":
    main()
