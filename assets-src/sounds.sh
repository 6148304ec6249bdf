#!/bin/sh
# Writes each file listed in assets-src/sounds.txt as a quiet mono sine tone (pitch from the name),
# MP3 32 kbit/s 22.05 kHz, encoded with lame (Debian package "lame").
set -e
cd "$(dirname "$0")/.."
wav=$(mktemp --suffix=.wav)
grep -v '^#' assets-src/sounds.txt | while read -r path secs; do
  [ -n "$path" ] || continue
  mkdir -p "assets/$(dirname "$path")"
  python3 -c '
import math, struct, sys, wave, zlib
out, name, secs = sys.argv[1], sys.argv[2], float(sys.argv[3])
rate, f = 22050, 300 + zlib.crc32(name.encode()) % 600
n = int(rate * secs)
env = lambda i: min(1.0, i / 220.0, (n - i) / 220.0)
w = wave.open(out, "wb")
w.setnchannels(1); w.setsampwidth(2); w.setframerate(rate)
w.writeframes(b"".join(struct.pack("<h", int(6000 * env(i) * math.sin(2 * math.pi * f * i / rate))) for i in range(n)))
w.close()
' "$wav" "$path" "$secs"
  lame --quiet -m m -b 32 "$wav" "assets/$path"
done
rm -f "$wav"
