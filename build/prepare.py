#!/usr/bin/env python3
"""Build step run by Maven in generate-sources (exec-maven-plugin).

1. Unpacks each resolved .aar (lists written by maven-dependency-plugin): its classes.jar and
   libs/*.jar go into target/classes (test-only ones into target/test-classes), its res/ is
   copied with the rewrites that Debian's aapt (v1, API 29 framework) needs.
2. Runs aapt once over the app's and the libraries' resources: com.ghyx.game.R, one R per
   library package (the fields its R.txt lists, same values), and the binary resource package
   that Robolectric reads (test_config.properties points at it).
3. Writes com.ghyx.game.BuildConfig.
4. Lays out target/src-in: links to src/main/java and stubs/ less the out-of-build globs
   (pom property out.of.build; stubs/ files as stubs/<path>), plus the generated sources. Kotlin and javac compile it.

Usage: prepare.py <project dir> <target dir> [out-of-build globs, whitespace separated]
"""
import fnmatch, glob, hashlib, os, re, shutil, subprocess, sys, zipfile

BASE = os.path.abspath(sys.argv[1])
TARGET = os.path.abspath(sys.argv[2])
OUT_OF_BUILD = ' '.join(sys.argv[3:]).split()
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'com.ghyx.game'
SRC_IN = os.path.join(TARGET, 'src-in')
AAR_DIR = os.path.join(TARGET, 'aar')


def read_list(name):
    path = os.path.join(TARGET, name)
    if not os.path.exists(path):
        return []
    return [p for p in open(path).read().strip().split(os.pathsep) if p]


def unpack(aar):
    name = os.path.basename(aar)[:-len('.aar')]
    dest = os.path.join(AAR_DIR, name)
    stamp = os.path.join(dest, '.done')
    if not os.path.exists(stamp):
        shutil.rmtree(dest, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(dest)
        if os.path.isdir(os.path.join(dest, 'res')):
            fix_resources(os.path.join(dest, 'res'))
        open(stamp, 'w').close()
    return dest


def fix_resources(res):
    """Rewrites what aapt v1 with the API 29 framework rejects in newer AARs."""
    for d in os.listdir(res):
        m = re.search(r'-v(\d+)', d)
        if m and int(m.group(1)) > 29:
            shutil.rmtree(os.path.join(res, d))
    paths = glob.glob(os.path.join(res, '*', '*.xml'))
    macros = {}
    for path in paths:
        if os.path.basename(os.path.dirname(path)).startswith('values'):
            macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(path, encoding='utf-8').read()))
    for path in paths:
        text = open(path, encoding='utf-8').read()
        new = text
        for k, v in macros.items():
            new = new.replace('@macro/' + k + '"', v + '"').replace('@macro/' + k + '<', v + '<')
        folder = os.path.basename(os.path.dirname(path))
        if folder.startswith('values'):
            new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
            new = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', new)
            new = re.sub(r'<attr (format="[^"]*" )?name="android:lStar"\s*/>',
                         '<attr name="android_lStar" format="float"/>', new)
            new = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', new)
            new = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"', r'<attr name="\1"', new)
            new = re.sub(r'<dimen name="([^"]+)">([0-9.]+)%</dimen>',
                         r'<item type="dimen" format="fraction" name="\1">\2%</item>', new)
            new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', new)
            new = re.sub(r'\s*<item name="android:(lStar|[a-zA-Z]+)"[^>]*>[^<]*</item>',
                         lambda m: '' if m.group(1) in NEW_ATTRS else m.group(0), new)
        else:
            new = new.replace('@id/', '@+id/')
            new = re.sub(r'\s+android:(%s)="[^"]*"' % '|'.join(NEW_ATTRS), '', new)
        if new != text:
            open(path, 'w', encoding='utf-8').write(new)


# Framework attributes newer than API 29, unknown to Debian's framework-res.apk.
NEW_ATTRS = ['lStar', 'dialogCornerRadius', 'fontProviderSystemFontFamily', 'windowLayoutInDisplayCutoutMode',
             'appComponentFactory', 'forceDarkAllowed', 'windowSplashScreenBackground']


def extract_jars(dirs, classes):
    stamp = os.path.join(classes, '.aar-stamp')
    key = hashlib.sha1(('kotlin_module\n' + '\n'.join(sorted(dirs))).encode()).hexdigest()
    if os.path.exists(stamp) and open(stamp).read() == key:
        return
    os.makedirs(classes, exist_ok=True)
    for d in dirs:
        jars = [os.path.join(d, 'classes.jar')] + glob.glob(os.path.join(d, 'libs', '*.jar'))
        for jar in jars:
            if not os.path.exists(jar):
                continue
            with zipfile.ZipFile(jar) as z:
                for info in z.infolist():
                    if info.filename.startswith('META-INF/') and not info.filename.startswith('META-INF/services/') \
                            and not info.filename.endswith('.kotlin_module'):
                        continue
                    z.extract(info, classes)
    open(stamp, 'w').write(key)


def manifest_package(d):
    m = os.path.join(d, 'AndroidManifest.xml')
    if os.path.exists(m):
        found = re.search(r'package="([^"]+)"', open(m, encoding='utf-8').read())
        if found:
            return found.group(1)
    return None


def run_aapt(lib_dirs):
    gen = os.path.join(TARGET, 'r-gen')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-J', gen, '-M', os.path.join(BASE, 'src/main/AndroidManifest.xml'),
           '-I', FRAMEWORK, '-F', os.path.join(TARGET, 'app.ap_'),
           '-S', os.path.join(BASE, 'src/main/res')]
    for d in lib_dirs:
        if os.path.isdir(os.path.join(d, 'res')):
            cmd += ['-S', os.path.join(d, 'res')]
    assets = os.path.join(BASE, 'src/main/assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    result = subprocess.run(cmd, capture_output=True, text=True)
    good = os.path.join(TARGET, 'R.java.last-good')
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        # PREPARE_KEEP_GOING: a checking loop may go on with the last R that aapt made.
        if not (os.environ.get('PREPARE_KEEP_GOING') and os.path.exists(good)):
            sys.exit('aapt failed')
        return open(good, encoding='utf-8').read()
    app_r = open(os.path.join(gen, *APP_PACKAGE.split('.'), 'R.java'), encoding='utf-8').read()
    open(good, 'w', encoding='utf-8').write(app_r)
    return app_r


def library_r(app_r, lib_dirs):
    """One R class per library package with just the fields of its R.txt, values taken from the app's R."""
    fields = {}
    current = None
    array = None
    for line in app_r.splitlines():
        text = line.strip()
        if array:
            fields[array] += ' ' + text
            if text.endswith('};'):
                array = None
            continue
        m = re.match(r'public static final class (\w+) \{', text)
        if m:
            current = m.group(1)
            continue
        m = re.match(r'public static final int(\[\])? (\w+)\s*=', text)
        if m and current:
            fields[(current, m.group(2))] = text
            if m.group(1) and not text.endswith('};'):
                array = (current, m.group(2))
    written = {APP_PACKAGE}
    for d in lib_dirs:
        pkg = manifest_package(d)
        rtxt = os.path.join(d, 'R.txt')
        if not pkg or pkg in written or not os.path.exists(rtxt):
            continue
        by_type = {}
        for line in open(rtxt, encoding='utf-8'):
            parts = line.split()
            if len(parts) >= 3:
                by_type.setdefault(parts[1], []).append(parts[2])
        body = ['package %s;' % pkg, '', 'public final class R {']
        for rtype, names in sorted(by_type.items()):
            body.append('  public static final class %s {' % rtype)
            for n in names:
                decl = fields.get((rtype, n))
                if decl:
                    body.append('    ' + decl)
            body.append('  }')
        body.append('}')
        out = os.path.join(SRC_IN, *pkg.split('.'), 'R.java')
        os.makedirs(os.path.dirname(out), exist_ok=True)
        open(out, 'w', encoding='utf-8').write('\n'.join(body) + '\n')
        written.add(pkg)


def excluded(rel):
    """The last glob that matches decides; a glob starting with '!' takes a file back in."""
    out = False
    for pat in OUT_OF_BUILD:
        back = pat.startswith('!')
        p = pat.lstrip('!').rstrip('/')
        if fnmatch.fnmatch(rel, p) or rel.startswith(p + '/') or fnmatch.fnmatch(rel, p + '/*'):
            out = not back
    return out


def link_sources():
    shutil.rmtree(SRC_IN, ignore_errors=True)
    for root_name in ('src/main/java', 'stubs'):
        root = os.path.join(BASE, root_name)
        for dirpath, _, files in os.walk(root):
            for f in files:
                if not f.endswith(('.java', '.kt')):
                    continue
                src = os.path.join(dirpath, f)
                rel = os.path.relpath(src, root)
                if excluded(rel if root_name == 'src/main/java' else 'stubs/' + rel):
                    continue
                dest = os.path.join(SRC_IN, rel)
                os.makedirs(os.path.dirname(dest), exist_ok=True)
                os.symlink(src, dest)


def write_test_config():
    d = os.path.join(TARGET, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'test_config.properties'), 'w') as f:
        f.write('android_resource_apk=%s\n' % os.path.join(TARGET, 'app.ap_'))
        f.write('android_merged_manifest=%s\n' % os.path.join(BASE, 'src/main/AndroidManifest.xml'))
        f.write('android_custom_package=%s\n' % APP_PACKAGE)


def main():
    main_aars = read_list('aar-main.txt')
    test_aars = [a for a in read_list('aar-test.txt') if a not in main_aars]
    main_dirs = [unpack(a) for a in main_aars]
    test_dirs = [unpack(a) for a in test_aars]
    extract_jars(main_dirs, os.path.join(TARGET, 'classes'))
    extract_jars(test_dirs, os.path.join(TARGET, 'test-classes'))
    link_sources()
    app_r = run_aapt(main_dirs)
    out = os.path.join(SRC_IN, *APP_PACKAGE.split('.'))
    os.makedirs(out, exist_ok=True)
    open(os.path.join(out, 'R.java'), 'w', encoding='utf-8').write(app_r)
    library_r(app_r, main_dirs)
    # The version that the manifest gives the app (versionCode, versionName).
    manifest = open(os.path.join(BASE, 'src/main/AndroidManifest.xml'), encoding='utf-8').read()
    version = re.search(r'versionCode="(\d+)"\s+android:versionName="([^"]+)"', manifest)
    open(os.path.join(out, 'BuildConfig.java'), 'w').write(
        'package %s;\n\npublic final class BuildConfig {\n'
        '  public static final boolean DEBUG = false;\n'
        '  public static final String APPLICATION_ID = "%s";\n'
        '  public static final String BUILD_TYPE = "release";\n'
        '  public static final String FLAVOR = "publish";\n'
        '  public static final int VERSION_CODE = %s;\n'
        '  public static final String VERSION_NAME = "%s";\n}\n' % ((APP_PACKAGE, APP_PACKAGE) + version.groups()))
    write_test_config()


main()
