# Stand-in for the program that loads these modules and puts PVector among the builtins; that
# program can't be had here. Only what imported_module_with_pvector.sayok calls: a vector made
# from x, y and z, its subtraction and its equality. Jython imports this module at start-up when
# stubs/ is on python.path.
import __builtin__


class PVector(object):
    def __init__(self, x, y, z):
        self.x = x
        self.y = y
        self.z = z

    def __sub__(self, other):
        return PVector(self.x - other.x, self.y - other.y, self.z - other.z)

    def __eq__(self, other):
        return (self.x, self.y, self.z) == (other.x, other.y, other.z)


__builtin__.PVector = PVector
