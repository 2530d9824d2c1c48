#!/usr/bin/env bash
# Builds the stand-ins of the vendor's native libraries (stubs/native/*.c, JNI) for this machine,
# Arm or x86 alike: <build>/native/libyicrypto.so and libtxmcore.so. Usage: native.sh <build dir> <java home>
set -euo pipefail
T="$1"; JH="$2"
cd "$(dirname "$0")/.."
# java.home is the JDK itself from Java 9 on, its jre/ folder before.
[ -f "$JH/include/jni.h" ] || JH="$(dirname "$JH")"
mkdir -p "$T/native"
for src in stubs/native/*.c; do
  lib="$T/native/lib$(basename "$src" .c).so"
  if [ ! -f "$lib" ] || [ "$src" -nt "$lib" ]; then
    gcc -shared -fPIC -O2 -I"$JH/include" -I"$JH/include/linux" -o "$lib" "$src"
  fi
done
