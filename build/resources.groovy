// Build step (gmavenplus, generate-sources): puts each AAR's classes on the class path and makes
// R and the resource apk with Debian's aapt from src/main/res and the libraries' resources.
import org.apache.maven.artifact.handler.DefaultArtifactHandler

def base = project.basedir
def target = new File(project.build.directory)
def aarRoot = new File(target, 'aar')
def handler = new DefaultArtifactHandler('aar')
handler.addedToClasspath = true
handler.language = 'java'
handler.extension = 'aar'

def libRes = []
def libAssets = []
def packages = [] as LinkedHashSet
project.artifacts.each { a ->
    if (a.type != 'aar') return
    def dir = new File(aarRoot, a.groupId + '-' + a.artifactId)
    def jar = new File(dir, 'classes.jar')
    def stamp = new File(dir, '.unpacked')
    if (!stamp.exists() || stamp.text != a.file.path) {
        dir.deleteDir()
        dir.mkdirs()
        ant.unzip(src: a.file, dest: dir)
        def libs = new File(dir, 'libs')
        if (!jar.exists()) ant.jar(destfile: jar, whenmanifestonly: 'create') {}
        if (libs.isDirectory() && libs.listFiles().any { it.name.endsWith('.jar') }) {
            ant.jar(destfile: jar, update: true) { zipgroupfileset(dir: libs, includes: '*.jar') }
        }
        stamp.text = a.file.path
    }
    a.file = jar
    a.artifactHandler = handler
    def res = new File(dir, 'res')
    if (res.isDirectory() && res.list().length > 0) {
        libRes << res
        def m = new File(dir, 'AndroidManifest.xml')
        if (m.exists()) packages << (m.text =~ /package="([^"]+)"/)[0][1]
    }
    def assets = new File(dir, 'assets')
    if (assets.isDirectory()) libAssets << assets
}

def genDir = new File(target, 'generated-sources/aapt')
project.addCompileSourceRoot(genDir.path)

// Robolectric finds the manifest, the resource apk and the R package through this file.
def testRes = new File(target, 'generated-test-resources')
def testConfig = new File(testRes, 'com/android/tools/test_config.properties')
testConfig.parentFile.mkdirs()
testConfig.text = 'android_merged_manifest=' + new File(base, 'src/main/AndroidManifest.xml').path + '\n' +
        'android_resource_apk=' + new File(target, 'aapt/resources.ap_').path + '\n' +
        'android_custom_package=com.ralneza.stileproxy.rapid\n'
def testResource = new org.apache.maven.model.Resource()
testResource.directory = testRes.path
project.addTestResource(testResource)
project.addCompileSourceRoot(new File(base, 'stubs').path)

// Skip aapt when neither the app's resources nor the library set changed.
def appRes = new File(base, 'src/main/res')
def appAssets = new File(base, 'src/main/assets')
def manifest = new File(base, 'src/main/AndroidManifest.xml')
long newest = manifest.lastModified()
[appRes, appAssets].findAll { it.exists() }.each { d -> d.eachFileRecurse { f -> newest = Math.max(newest, f.lastModified()) } }
def key = newest + '|' + libRes.join(',')
def aaptDir = new File(target, 'aapt')
def aaptStamp = new File(aaptDir, '.stamp')
if (aaptStamp.exists() && aaptStamp.text == key && genDir.exists()) return

aaptDir.deleteDir()
aaptDir.mkdirs()

// Copies of the res folders rewritten into what this aapt reads.
def fixRes = { File src, File dst ->
    src.eachFileRecurse { f ->
        if (f.isDirectory()) return
        def rel = src.toPath().relativize(f.toPath()).toString()
        rel = rel.replaceFirst(/^navigation/, 'xml')
        def out = new File(dst, rel)
        out.parentFile.mkdirs()
        if (!f.name.endsWith('.xml')) { out.bytes = f.bytes; return }
        def text = f.getText('UTF-8')
        text = text.replace('@navigation/', '@xml/')
        if (rel.startsWith('values')) {
            text = text.replaceAll(/<id\s+name=/, '<item type="id" name=')
            text = text.replaceAll(/(<attr\s+name="android:[^"]+")\s+format="[^"]*"/, '$1')
            text = text.replaceAll(/(<attr\s+)format="[^"]*"\s+(name="android:[^"]+")/, '$1$2')
            text = text.replaceAll(/(?s)<declare-styleable[^>]*>.*?<\/declare-styleable>/) { String block ->
                def seen = [] as Set
                block.replaceAll(/<attr\s[^>]*?name="([^"]+)"[^>]*?(\/>|>.*?<\/attr>)/) { all, name, rest ->
                    seen.add(name) ? all : ''
                }
            }
        } else {
            text = text.replace('"@id/', '"@+id/')
        }
        out.setText(text, 'UTF-8')
    }
}
def resDirs = []
if (appRes.exists()) {
    def d = new File(aaptDir, 'res/app')
    fixRes(appRes, d)
    resDirs << d
}
libRes.eachWithIndex { File r, int i ->
    def d = new File(aaptDir, 'res/lib' + i)
    fixRes(r, d)
    resDirs << d
}

def frameworkRes = '/usr/share/android-framework-res/framework-res.apk'
def run = { List cmd ->
    def p = cmd.collect { it.toString() }.execute(null, base)
    def out = new StringBuilder()
    p.consumeProcessOutput(out, out)
    def rc = p.waitFor()
    if (rc != 0) throw new RuntimeException('aapt failed (' + rc + '):\n' + out)
    out.toString()
}

// Framework attributes newer than framework-res (API 29), with their ids from android-all.
def known = [] as Set
run(['aapt', 'dump', 'resources', frameworkRes]).eachLine { line ->
    def m = line =~ /spec resource 0x(\w+) android:\^?attr(-private)?\/(\S+):/
    if (m.find()) known << m.group(3)
}
def androidAll = project.artifacts.find { it.artifactId == 'android-all' }.file
def loader = new URLClassLoader([androidAll.toURI().toURL()] as URL[], (ClassLoader) null)
def attrClass = Class.forName('android.R$attr', false, loader)
def extra = attrClass.fields.findAll { (it.getInt(null) >>> 16) == 0x0101 && !known.contains(it.name) }
def attrsDir = new File(aaptDir, 'android-attrs')
new File(attrsDir, 'res/values').mkdirs()
def attrsXml = new StringBuilder('<resources>\n')
extra.each { attrsXml << '  <attr name="' + it.name + '" format="reference|string|integer|boolean|color|float|dimension|fraction"/>\n' }
extra.each { attrsXml << '  <public type="attr" name="' + it.name + '" id="0x' + Integer.toHexString(it.getInt(null)) + '"/>\n' }
attrsXml << '</resources>\n'
new File(attrsDir, 'res/values/attrs.xml').text = attrsXml.toString()
new File(attrsDir, 'AndroidManifest.xml').text = '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n'
def attrsApk = new File(attrsDir, 'android-attrs.apk')
run(['aapt', 'package', '-f', '-x', '-M', new File(attrsDir, 'AndroidManifest.xml'), '-S', new File(attrsDir, 'res'),
     '-I', frameworkRes, '-F', attrsApk])

genDir.deleteDir()
genDir.mkdirs()
def cmd = ['aapt', 'package', '-f', '-m', '--non-constant-id', '--auto-add-overlay', '--no-version-vectors',
           '-M', manifest, '-J', genDir, '-F', new File(aaptDir, 'resources.ap_'),
           '-I', frameworkRes, '-I', attrsApk]
resDirs.each { cmd << '-S' << it }
if (appAssets.exists()) cmd << '-A' << appAssets
libAssets.each { cmd << '-A' << it }
packages.remove('com.ralneza.stileproxy.rapid')
if (packages) cmd << '--extra-packages' << packages.join(':')
run(cmd)

// Comments make R.java huge; R.navigation aliases the graphs compiled as xml.
genDir.eachFileRecurse { f ->
    if (f.name != 'R.java') return
    def text = f.getText('UTF-8').replaceAll(/(?s)\/\*.*?\*\//, '').replaceAll(/(?m)^\s*\n/, '')
    def nav = new File(appRes, 'navigation')
    if (f.path.endsWith('com/ralneza/stileproxy/rapid/R.java') && nav.isDirectory()) {
        def fields = nav.list().findAll { it.endsWith('.xml') }.collect { n ->
            def id = n[0..-5]
            '        public static int ' + id + ' = xml.' + id + ';\n'
        }.join('')
        def i = text.lastIndexOf('}')
        text = text.substring(0, i) + '    public static final class navigation {\n' + fields + '    }\n}\n'
    }
    f.setText(text, 'UTF-8')
}
aaptStamp.text = key
