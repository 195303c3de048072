/*
 * Defines a Python module whose body binds sayok, a function that checks vector subtraction on a
 * global PVector and prints OK. sayok looks up PVector in the globals each time it runs, not when
 * the module loads, so that name must be defined in the module's globals or builtins by then. The
 * two vectors go into local slots 0 and 1, which the constructor names a and b. The constructor
 * fills the static code fields, and call_function maps index 0 to the module body and index 1 to
 * sayok.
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
import org.python.core.PyObject;
import org.python.core.PyRunnable;
import org.python.core.PyRunnableBootstrap;
import org.python.core.PyString;
import org.python.core.ThreadState;

@APIVersion(37)
@MTime(1566702247000L)
@Filename("/Users/someuser/processing.py/testing/resources/imported_module_with_pvector.py")
public class imported_module_with_pvector$py extends PyFunctionTable implements
    PyRunnable {
  static imported_module_with_pvector$py instance;

  static PyCode moduleCode;

  public PyObject runModule(PyFrame frame, ThreadState threadState) {
    frame.setline(1);
    frame.setlocal("sayok",
                   new PyFunction(frame.f_globals, Py.EmptyObjects, sayokCode, (PyObject) null));
    frame.f_lasti = -1;
    return Py.None;
  }

  static PyCode sayokCode;

  public PyObject sayok(PyFrame frame, ThreadState threadState) {
    frame.setline(2);
    frame.setlocal(0, frame.getglobal("PVector").__call__(threadState,
                                                          Py.newInteger(5),
                                                          Py.newInteger(7),
                                                          Py.newInteger(11)));
    frame.setline(3);
    frame.setlocal(1, frame.getglobal("PVector").__call__(threadState,
                                                          Py.newInteger(13),
                                                          Py.newInteger(17),
                                                          Py.newInteger(23)));
    frame.setline(4);
    // The check runs only when __debug__ is truthy. It compares a - b with PVector(-8.0, -10.0,
    // -12.0). For example, (5, 7, 11) - (13, 17, 23) gives (-8, -10, -12), so the check passes if
    // PVector subtracts componentwise and compares by value.
    if(frame.getglobal("__debug__").__nonzero__())
      if(!frame.getlocal(0)._sub(frame.getlocal(1))._eq(frame.getglobal("PVector")
                                                            .__call__(threadState,
                                                                      Py.newFloat(-8.0),
                                                                      Py.newFloat(-10.0),
                                                                      Py.newFloat(-12.0)))
          .__nonzero__()) {
        // A failed check raises the global AssertionError with no message, so OK is not printed.
        PyObject message = Py.None;
        throw Py.makeException(frame.getglobal("AssertionError"), message);
      }
    frame.setline(5);
    Py.println(PyString.fromInterned("OK"));
    frame.f_lasti = -1;
    return Py.None;
  }

  public imported_module_with_pvector$py(String name) {
    instance = this;
    moduleCode = Py.newCode(0, new String[] {}, name, "<module>", 0, false,
                            false, instance, 0, null, null, 0, 4096);
    // The names a and b match the slot indexes 0 and 1 that sayok uses. The function id 1 matches
    // case 1 in call_function.
    sayokCode = Py.newCode(0, new String[] { "a", "b" }, name, "sayok", 1,
                           false, false, instance, 1, null, null, 0, 4097);
  }

  public PyCode getMain() {
    return moduleCode;
  }

  public static void main(String[] args) throws Exception {
    Py.runMain(CodeLoader
                   .createSimpleBootstrap(new imported_module_with_pvector$py("imported_module_with_pvector$py")
                                              .getMain()),
               args);
  }

  public static CodeBootstrap getCodeBootstrap() {
    return PyRunnableBootstrap
        .getFilenameConstructorReflectionBootstrap(imported_module_with_pvector$py.class);
  }

  // Dispatches to a function body by its code index.
  public PyObject call_function(int index, PyFrame frame, ThreadState state) {
    switch(index) {
      case 0: return runModule(frame, state);
      case 1: return sayok(frame, state);
      default: return null;
    }
  }
}
