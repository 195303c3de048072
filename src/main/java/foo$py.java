/*
 * Defines a Python module for the Jython runtime whose body binds the name victory to the string
 * "yes" in the running frame. The constructor stores the instance and builds the module's code
 * object, getMain returns that object, and the runtime reaches runModule through call_function
 * with index 0.
 */
import org.python.compiler.APIVersion;
import org.python.compiler.Filename;
import org.python.compiler.MTime;
import org.python.core.CodeBootstrap;
import org.python.core.CodeLoader;
import org.python.core.Py;
import org.python.core.PyCode;
import org.python.core.PyFrame;
import org.python.core.PyFunctionTable;
import org.python.core.PyObject;
import org.python.core.PyRunnable;
import org.python.core.PyRunnableBootstrap;
import org.python.core.PyString;
import org.python.core.ThreadState;

@APIVersion(37)
@MTime(1566702247000L)
@Filename("data/foo.py")
public class foo$py extends PyFunctionTable implements PyRunnable {
  static foo$py instance;

  static PyCode moduleCode;

  public PyObject runModule(PyFrame frame, ThreadState threadState) {
    frame.setline(1);
    frame.setlocal("victory", PyString.fromInterned("yes"));
    frame.f_lasti = -1;
    return Py.None;
  }

  public foo$py(String name) {
    instance = this;
    // moduleCode and instance are static, so each new instance replaces them. getMain returns null
    // until a constructor has run.
    moduleCode = Py.newCode(0, new String[] {}, name, "<module>", 0, false,
                            false, instance, 0, null, null, 0, 4096);
  }

  public PyCode getMain() {
    return moduleCode;
  }

  public static void main(String[] args) throws Exception {
    Py.runMain(CodeLoader.createSimpleBootstrap(new foo$py("foo$py").getMain()),
               args);
  }

  public static CodeBootstrap getCodeBootstrap() {
    return PyRunnableBootstrap
        .getFilenameConstructorReflectionBootstrap(foo$py.class);
  }

  // Dispatches to a function body by its code index.
  public PyObject call_function(int index, PyFrame frame, ThreadState state) {
    switch(index) {
      case 0: return runModule(frame, state);
      // Any index other than 0 has no body here and yields null.
      default: return null;
    }
  }
}
