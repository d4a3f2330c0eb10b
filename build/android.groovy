// Android steps of the Maven build (gmavenplus, phase generate-sources):
// 1. unpack the classes of each AAR dependency onto the class path and copy its res/ aside, rewritten for aapt v1;
// 2. copy src/main/java, less the files listed in build/excluded-sources.txt, to target/included-java;
// 3. run Debian's aapt to make R, and give each package that reads R the same class;
// 4. add stubs/libs (stand-ins built with the app) and stubs/server (the replacement backend, for tests).
import java.util.zip.ZipFile
import java.util.zip.ZipInputStream

def base = project.basedir
def target = new File(project.build.directory)
def frameworkRes = '/usr/share/android-framework-res/framework-res.apk'

def unzipStream = { InputStream input, File dest, List names ->
    def zip = new ZipInputStream(input)
    def e
    while ((e = zip.nextEntry) != null) {
        // META-INF/*.kotlin_module is kept: without it Kotlin sees no top-level declarations of the
        // library (viewModelScope, lifecycleScope, the -ktx extensions)
        if (e.directory || e.name.startsWith('META-INF/') && !e.name.startsWith('META-INF/services/')
                && !e.name.endsWith('.kotlin_module')) continue
        names << e.name
        def out = new File(dest, e.name)
        out.parentFile.mkdirs()
        out.withOutputStream { it << zip }
    }
}
def tooNew = { String dir -> def m = dir =~ /-v(\d+)/; m.find() && (m.group(1) as int) > 29 }
def rewrite = { File f, String text ->
    if (f.parentFile.name.startsWith('values')) {
        text = text.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
        text = text.replaceAll(/<attr format="[^"]*" name="(android:[^"]+)"/, '<attr name="$1"')
        text = text.replaceAll(/<attr name="(android:[^"]+)" format="[^"]*"/, '<attr name="$1"')
        // android:lStar (API 31) is unknown to the API 29 framework aapt links against; a local attr
        // of the same R field name (ColorStateListItem_android_lStar) keeps androidx.core's R whole
        text = text.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
    } else if (f.parentFile.name.startsWith('layout')) {
        text = text.replace('"@id/', '"@+id/')
    }
    text
}

def resDirs = []
def rPackages = [] as LinkedHashSet
def libraryClasses = [] as Set
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def out = new File(target, "aar/${a.groupId}_${a.artifactId}")
    def classes = new File(a.scope == 'test' ? project.build.testOutputDirectory : project.build.outputDirectory)
    def done = new File(out, '.done')
    if (!done.exists() || done.text != a.version || !new File(out, 'classes.txt').exists() || !classes.exists()) {
        out.deleteDir(); out.mkdirs(); classes.mkdirs()
        def zf = new ZipFile(a.file)
        def names = []
        zf.entries().each { e ->
            if (e.directory) return
            if (e.name == 'classes.jar' || e.name ==~ /libs\/[^\/]+\.jar/) {
                unzipStream(zf.getInputStream(e), classes, names)
            } else if (e.name.startsWith('res/') || e.name == 'AndroidManifest.xml' || e.name == 'R.txt') {
                def parts = e.name.split('/')
                if (parts.length > 2 && tooNew(parts[1])) return
                def f = new File(out, e.name)
                f.parentFile.mkdirs()
                if (e.name.endsWith('.xml') && e.name.startsWith('res/')) {
                    f.setText(rewrite(f, zf.getInputStream(e).getText('UTF-8')), 'UTF-8')
                } else {
                    f.withOutputStream { it << zf.getInputStream(e) }
                }
            }
        }
        zf.close()
        new File(out, 'classes.txt').text = names.join('\n')
        done.text = a.version
    }
    if (a.scope != 'test') libraryClasses.addAll(new File(out, 'classes.txt').readLines())
    def res = new File(out, 'res')
    if (res.exists() && res.list().length > 0) resDirs << res
    def rtxt = new File(out, 'R.txt')
    def manifest = new File(out, 'AndroidManifest.xml')
    if (rtxt.exists() && rtxt.length() > 0 && manifest.exists()) {
        def m = manifest.text =~ /package="([^"]+)"/
        if (m.find()) rPackages << m.group(1)
    }
}

// The app's classes are compiled anew each build: none of an earlier build may stand in for an excluded source.
def classesDir = new File(project.build.outputDirectory)
classesDir.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    def rel = classesDir.toPath().relativize(f.toPath()).toString().replace(File.separatorChar, '/' as char)
    if (rel.endsWith('.class') && !(rel in libraryClasses)) f.delete()
}

// Sources that compile: all of src/main/java but the excluded list.
def excluded = new File(base, 'build/excluded-sources.txt').readLines()*.trim().findAll { it && !it.startsWith('#') } as Set
def src = new File(base, 'src/main/java')
def included = new File(target, 'included-java')
included.deleteDir()
src.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    def rel = src.toPath().relativize(f.toPath()).toString()
    if (rel in excluded || !(rel.endsWith('.java') || rel.endsWith('.kt'))) return
    def dest = new File(included, rel)
    dest.parentFile.mkdirs()
    java.nio.file.Files.copy(f.toPath(), dest.toPath())
}

// R from the app's resources and those of the libraries.
def gen = new File(target, 'generated-sources/aapt')
gen.deleteDir(); gen.mkdirs()
new File(target, 'aapt').mkdirs()
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', "$base/src/main/AndroidManifest.xml",
           '-I', frameworkRes, '-S', "$base/src/main/res"]
resDirs.each { cmd += ['-S', it.path] }
if (new File(base, 'src/main/assets').exists()) cmd += ['-A', "$base/src/main/assets"]
cmd += ['-J', gen.path, '-F', "$target/aapt/resources.ap_"]
def proc = cmd.execute()
def err = new StringBuffer()
proc.consumeProcessErrorStream(err)
proc.inputStream.text
if (proc.waitFor() != 0) throw new RuntimeException("aapt failed:\n" + err)
def appPackage = 'com.pellavia.yinji'
def appR = new File(gen, appPackage.replace('.', '/') + '/R.java').text
// Library code and the vendored SDK modules read R under their own package names.
(rPackages + new File(base, 'build/r-packages.txt').readLines()*.trim().findAll { it }).each { p ->
    if (p == appPackage) return
    def f = new File(gen, p.replace('.', '/') + '/R.java')
    f.parentFile.mkdirs()
    f.text = appR.replaceFirst("package ${appPackage};", "package ${p};")
}
project.addCompileSourceRoot(gen.path)
// Stand-ins for libraries that no registry serves are built with the app; the replacement backend with the tests.
if (new File(base, 'stubs/libs').exists()) project.addCompileSourceRoot("$base/stubs/libs")
if (new File(base, 'stubs/server').exists()) project.addTestCompileSourceRoot("$base/stubs/server")
