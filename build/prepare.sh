#!/bin/bash
# Prepares the Android parts of the Maven build (run by exec-maven-plugin at generate-sources):
# unpacks the AARs' classes onto the class paths, compiles the resources with Debian's aapt into
# the R classes and the resources APK that Robolectric loads, writes BuildConfig, and lays out in
# target/src the sources of src/main/java that left-out.txt does not leave out of the build.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t=$base/target
fw=/usr/share/android-framework-res/framework-res.apk
app=ru.cynetro.vseinstrumenti
# Packages of the tree that read the app's resources through an R of their own.
extra=com.notissimus.allinstruments.android:ru.evtatia.sdk.auth:ru.evtatia.sdk.kassa.payments:ru.evtatia.sdk.guiCompose:ru.evtatia.sdk.two_fa:ru.evtatia.sdk.gui.gui:feedback:feedback.res:resources:app.ui:res:com.huawei.updatesdk:com.vseinstrumenti.core

# 1. AAR classes: main ones into target/classes, test-only ones into target/test-classes.
mkdir -p "$t/aar" "$t/classes" "$t/test-classes"
if [ ! -f "$t/aar/.stamp" ] || [ -n "$(find "$t/aars" -newer "$t/aar/.stamp" -name '*.aar' 2>/dev/null)" ]; then
  for kind in main test; do
    out=$t/classes; [ $kind = test ] && out=$t/test-classes
    for a in "$t"/aars/$kind/*.aar; do
      [ -e "$a" ] || continue
      n=$(basename "$a" .aar)
      [ $kind = test ] && [ -e "$t/aars/main/$n.aar" ] && continue
      rm -rf "$t/aar/$n"; mkdir -p "$t/aar/$n"
      unzip -qo "$a" -d "$t/aar/$n"
      for j in "$t/aar/$n/classes.jar" "$t/aar/$n"/libs/*.jar; do
        [ -f "$j" ] && unzip -qqo "$j" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'META-INF/MANIFEST.MF' -d "$out" 2>/dev/null
      done
      echo "$kind" > "$t/aar/$n/.kind"
    done
  done
  touch "$t/aar/.stamp"
fi

# 2. Library resources, on copies, in the form Debian's aapt v1 reads (API 29 framework).
lib=$t/libres
if [ ! -f "$lib/.stamp" ] || [ "$t/aar/.stamp" -nt "$lib/.stamp" ]; then
  rm -rf "$lib"; mkdir -p "$lib"
  for d in "$t"/aar/*/; do
    n=$(basename "$d")
    [ "$(cat "$d/.kind")" = main ] && [ -d "$d/res" ] || continue
    mkdir -p "$lib/$n"; cp -r "$d/res" "$lib/$n/res"
    find "$lib/$n/res" -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[1-9]|[4-9][0-9])$' -exec rm -rf {} +
  done
  # macros: collect name -> value, replace @macro/x references, drop the definitions
  find "$lib" -name '*.xml' -path '*/values*' -print0 | xargs -0 perl -ne 'print "$1\t$2\n" while /<macro name="([^"]+)">([^<]*)<\/macro>/g' > "$lib/macros.tsv"
  find "$lib" -name '*.xml' -print0 | xargs -0 perl -i -e '
    BEGIN { open M, "<", "'"$lib"'/macros.tsv"; while (<M>) { chomp; my ($k, $v) = split /\t/; $m{$k} = $v } }
    while (<>) {
      s/\@macro\/([\w.]+)/$m{$1}/g;
      s/<macro name="[^"]+">[^<]*<\/macro>//g;
      s/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g;
      s/<attr name="android:lStar"\s*\/>/<attr name="android_lStar" format="float"\/>/g;
      s/<attr (format="[^"]*" )?name="(android:[^"]+)" format="[^"]*"/<attr name="$2"/g;
      s/<attr format="[^"]*" name="(android:[^"]+)"/<attr name="$1"/g;
      s/<dimen name="([^"]+)">(-?[\d.]+%)<\/dimen>/<item name="$1" type="dimen" format="fraction">$2<\/item>/g;
      print;
    }'
  # a repeated <attr> inside one declare-styleable
  find "$lib" -name '*.xml' -path '*/values*' -print0 | xargs -0 perl -0 -i -pe '
    s{(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)}{ my ($o, $b, $c) = ($1, $2, $3); my %s;
      $b =~ s/(<attr name="([^"]+)"\s*\/>)/$s{$2}++ ? "" : $1/ge; "$o$b$c" }gse'
  find "$lib" -path '*/layout*' -name '*.xml' -print0 | xargs -0 perl -i -pe 's/"\@id\//"\@+id\//g'
  touch "$lib/.stamp"
fi

# 3. aapt: R for the app (and the tree's packages that read it), the resources APK, R.txt.
manifest=$base/src/main/AndroidManifest.xml
res=$t/res; gen=$t/generated-sources/r
mkdir -p "$res" "$gen"
stamp=$res/.stamp
if [ ! -f "$stamp" ] || [ "$lib/.stamp" -nt "$stamp" ] || [ "$manifest" -nt "$stamp" ] \
   || [ -n "$(find "$base/src/main/res" "$base/src/main/assets" -newer "$stamp" 2>/dev/null | head -1)" ]; then
  rm -rf "$gen"; mkdir -p "$gen"
  libs=()
  for d in "$lib"/*/res; do libs+=(-S "$d"); done
  assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
  appres=(); [ -d "$base/src/main/res" ] && appres=(-S "$base/src/main/res")
  aapt package -f -m --auto-add-overlay --no-version-vectors --min-sdk-version 24 --target-sdk-version 34 \
    -M "$manifest" -I "$fw" "${appres[@]}" "${libs[@]}" "${assets[@]}" \
    -J "$gen" -F "$res/resources.ap_" --output-text-symbols "$res"
  # one R per library package: its own symbols (R.txt), the values of the merged table
  perl -e '
    my ($rtxt, $gen, @dirs) = @ARGV; my %v;
    open R, "<", $rtxt or die; while (<R>) { chomp; my ($ty, $cl, $n, $val) = split / /, $_, 4; $v{"$cl $n"} = [$ty, $val] }
    open MISS, ">", "$rtxt.missing";
    for my $d (@dirs) {
      open M, "<", "$d/AndroidManifest.xml" or next; my $m = join "", <M>; my ($p) = $m =~ /package="([^"]+)"/ or next;
      open L, "<", "$d/R.txt" or next; my %c;
      while (<L>) { chomp; my ($ty, $cl, $n, $val) = split / /, $_, 4; my $e = $v{"$cl $n"};
        if (!$e) { print MISS "$p $cl $n\n"; $val = $ty eq "int[]" ? "{ }" : "0" } else { $val = $e->[1] }
        push @{$c{$cl}}, "    public static $ty $n = $val;\n" }
      (my $dir = "$gen/$p") =~ s/\./\//g; next if -e "$dir/R.java"; system("mkdir", "-p", $dir);
      open O, ">", "$dir/R.java"; print O "package $p;\n\npublic final class R {\n";
      for my $cl (sort keys %c) { print O "  public static final class $cl {\n", @{$c{$cl}}, "  }\n" } print O "}\n";
    }' "$res/R.txt" "$gen" "$t"/aar/*/
  # the app R's classes open for the tree's other R packages, which extend them
  perl -i -pe 's/public static final class (\w+) \{/public static class $1 {/' "$gen/${app//.//}/R.java"
  classes=$(grep -o 'public static class [a-z_]* ' "$gen/${app//.//}/R.java" | awk '{print $4}')
  for p in ${extra//:/ }; do
    d=$gen/${p//.//}; mkdir -p "$d"
    { printf 'package %s;\n\npublic final class R {\n' "$p"
      for c in $classes; do printf '  public static final class %s extends %s.R.%s { }\n' "$c" "$app" "$c"; done
      printf '}\n'; } > "$d/R.java"
  done
  for p in $app com.notissimus.allinstruments.android; do
    d=$gen/${p//.//}; mkdir -p "$d"
    printf 'package %s;\n\npublic final class BuildConfig {\n  public static final boolean DEBUG = true;\n  public static final String APPLICATION_ID = "%s";\n  public static final String BUILD_TYPE = "debug";\n  public static final int VERSION_CODE = 1;\n  public static final String VERSION_NAME = "1.0";\n}\n' "$p" "$app" > "$d/BuildConfig.java"
  done
  touch "$stamp"
fi

# 4. Robolectric reads the merged manifest and the resources APK from test_config.properties.
cfg=$t/generated-test-resources/robolectric/com/android/tools
mkdir -p "$cfg"
cp "$manifest" "$res/AndroidManifest.xml"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  "$res/AndroidManifest.xml" "$res/resources.ap_" "$app" > "$cfg/test_config.properties"

# 5. The sources in the build: src/main/java less the files that left-out.txt names.
[ -n "${PREPARE_ONLY_RES:-}" ] && exit 0
rm -rf "$t/src"; cp -r "$base/src/main/java" "$t/src"
(cd "$t/src" && { grep -v '^\s*\(#\|$\)' "$base/left-out.txt" || true; } | tr '\n' '\0' | xargs -0 rm -f)
