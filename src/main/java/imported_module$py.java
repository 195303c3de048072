/*
 * Defines a Python module with one function, return_twelve, that returns the integer 12. Running
 * the module body only binds a new function object into the frame's locals, built over
 * returnTwelveCode with the frame's globals and no default arguments. Calling that function later
 * runs returnTwelve. Both code objects are built in the constructor and stored in static fields,
 * so an instance must exist before the module body runs, and each new instance replaces them.
 * call_function routes index 0 to the module body and index 1 to the function.
 */
import org.python.compiler.APIVersion;
import org.python.compiler.Filename;
import org.python.compiler.MTime;
import org.python.core.CodeBootstrap;
import org.python.core.CodeLoader;
import org.python.core.Py;
import org.python.core.PyCode;
import org.python.core.PyFrame;
import org.python.core.PyFunction;
import org.python.core.PyFunctionTable;
import org.python.core.PyInteger;
import org.python.core.PyObject;
import org.python.core.PyRunnable;
import org.python.core.PyRunnableBootstrap;
import org.python.core.ThreadState;

@APIVersion(37)
@MTime(1566702247000L)
@Filename("/Users/someuser/processing.py/testing/resources/imported_module.py")
public class imported_module$py extends PyFunctionTable implements PyRunnable {
  static imported_module$py instance;

  static PyCode moduleCode;

  public PyObject runModule(PyFrame frame, ThreadState threadState) {
    frame.setline(1);
    frame.setlocal("return_twelve", new PyFunction(frame.f_globals, Py.EmptyObjects,
                                                   returnTwelveCode, (PyObject) null));
    frame.f_lasti = -1;
    return Py.None;
  }

  static PyCode returnTwelveCode;

  public PyObject returnTwelve(PyFrame frame, ThreadState threadState) {
    frame.setline(2);
    PyInteger result = Py.newInteger(12);
    frame.f_lasti = -1;
    return result;
  }

  public imported_module$py(String name) {
    instance = this;
    moduleCode = Py.newCode(0, new String[] {}, name, "<module>", 0, false,
                            false, instance, 0, null, null, 0, 4096);
    // The function id 1 here is the index that call_function maps to returnTwelve. moduleCode uses
    // 0.
    returnTwelveCode = Py.newCode(0, new String[] {}, name, "return_twelve", 1,
                                  false, false, instance, 1, null, null, 0,
                                  4097);
  }

  public PyCode getMain() {
    return moduleCode;
  }

  public static void main(String[] args) throws Exception {
    Py.runMain(CodeLoader
                   .createSimpleBootstrap(new imported_module$py("imported_module$py").getMain()),
               args);
  }

  public static CodeBootstrap getCodeBootstrap() {
    return PyRunnableBootstrap
        .getFilenameConstructorReflectionBootstrap(imported_module$py.class);
  }

  // Dispatches to a function body by its code index.
  public PyObject call_function(int index, PyFrame frame, ThreadState state) {
    switch(index) {
      case 0: return runModule(frame, state);
      case 1: return returnTwelve(frame, state);
      // Indexes other than 0 and 1 have no body and yield null.
      default: return null;
    }
  }
}
