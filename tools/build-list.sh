#!/usr/bin/env bash
# Recomputes build-list.txt: every .java/.kt of src/main/java and stubs/ goes in, the build compiles (Kotlin, then javac without
# stopping), the files with errors come out, and so on until all that is left compiles with what it uses.
# Run it in a scratch clone (it edits build-list.txt and pom.xml there), then copy build-list.txt back.
# Kotlin runs as 1.9 (K1) here: K2 can crash instead of naming the file whose supertypes don't resolve.
set -u
cd "$(dirname "$0")/.."
# files that repeat a class a library holds: the library's copy is built
SHADOW='^(com/facebook/CallbackManager\.kt|com/facebook/login/LoginResult\.kt|androidx/lifecycle/DefaultLifecycleObserver\.java|com/adjust/sdk/scheduler/ThreadFactoryWrapper\.java)$'
(for root in src/main/java stubs/src/main/java; do (cd $root && find . -name '*.java' -o -name '*.kt'); done | sed 's|^\./||' \
  | grep -vE '(^|/)R(\$[^/]*)?\.java$|\.2\.java$' | grep -vE "$SHADOW" | sort) > target-list.txt
sed -i 's|<args><arg>-Xnullability|<args><arg>-language-version</arg><arg>1.9</arg><arg>-Xnullability|' pom.xml
while :; do
  cp target-list.txt build-list.txt
  # no class of a file dropped earlier may stay behind to satisfy a reference; the libraries' are unpacked again
  rm -rf target/classes target/aar/*/
  mvn -B -o compile -Dapp.failOnError=false > build-list.log 2>&1
  { grep -oE '^\[ERROR\] [^ ]+/listed-src/[^ :]+\.(kt|java)' build-list.log | sed -E 's|.*/listed-src/||'
    grep -oE '^\[ERROR\]     class [A-Za-z0-9_.$]+, unresolved supertypes' build-list.log | awk '{print $3}' | tr -d ',' \
      | while read -r c; do p=${c//.//}; while [ -n "$p" ]; do
          for e in java kt; do [ -f "src/main/java/$p.$e" ] || [ -f "stubs/src/main/java/$p.$e" ] && { echo "$p.$e"; p=; break; }; done
          [ -z "$p" ] || { case "$p" in */*) p=${p%/*};; *) p=;; esac; }; done; done
  } | sort -u > bad-list.txt
  echo "$(wc -l < target-list.txt) files, $(wc -l < bad-list.txt) with errors"
  if [ ! -s bad-list.txt ]; then grep -q "BUILD SUCCESS" build-list.log && break; echo "build failed: see build-list.log"; exit 1; fi
  comm -23 target-list.txt bad-list.txt > next-list.txt; mv next-list.txt target-list.txt
done
git checkout -q pom.xml; rm -f target-list.txt bad-list.txt build-list.log
