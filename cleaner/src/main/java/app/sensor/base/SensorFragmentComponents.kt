package app.sensor.base

// The sensor fragments' injector interfaces, implemented by app.di.FragmentCImpl; each *HiltFragment
// base casts its component to its own.

interface AccelerometerFragmentComponent

interface CompassFragmentComponent

interface GyroscopeFragmentComponent

interface LightFragmentComponent

interface ProximityFragmentComponent

interface ScreenPixelFragmentComponent

interface ScreenTouchFragmentComponent

interface StepCounterFragmentComponent
