package juego.control;

import java.util.Set;

import juego.modelo.Celda;
import juego.modelo.Color;
import juego.modelo.Jugador;
import juego.modelo.Piedra;
import juego.modelo.Tablero;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Árbitro que controla una partida: tablero, jugadores, turno y reglas comunes.
 * Cada subclase decide cuándo hay ganador.
 */
public abstract class Arbitro {
	/** Logger para esta clase. */
	private static final Logger logger = LoggerFactory.getLogger(Arbitro.class);

	/** Tablero de la partida. */
	private final Tablero tablero;

	/** Jugadores en orden de registro: negro y blanco. */
	private final Jugador[] jugadores = new Jugador[2];

	/** Número de jugadores registrados. */
	private int numeroJugadores;

	/** Índice del jugador con el turno. */
	private int turno;

	/** Posición del tablero antes del último movimiento, para detectar ko. */
	private String posicionAnterior;

	/**
	 * Crea el árbitro sobre un tablero.
	 * @param tablero Tablero de la partida.
	 */
	protected Arbitro(Tablero tablero) {
		this.tablero = tablero;
	}

	/**
	 * Registra un jugador: el primero juega con negras y tiene el primer turno, el
	 * segundo con blancas.
	 * @param nombre Nombre del jugador.
	 */
	public void registrarJugadoresEnOrden(String nombre) {
		Color color = numeroJugadores == 0 ? Color.NEGRO : Color.BLANCO;
		jugadores[numeroJugadores++] = new Jugador(nombre, color);
	}

	/**
	 * Consulta el jugador con el turno.
	 * @return Jugador que mueve.
	 */
	public Jugador obtenerJugadorConTurno() {
		return jugadores[turno];
	}

	/**
	 * Consulta el tablero.
	 * @return Tablero de la partida.
	 */
	public Tablero obtenerTablero() {
		return tablero;
	}

	/**
	 * Comprueba si el jugador con turno puede poner piedra en la celda: que esté vacía
	 * y no sea suicidio ni ko. No modifica el tablero.
	 * @param celda Celda del tablero.
	 * @return true si el movimiento es legal.
	 */
	public boolean esMovimientoLegal(Celda celda) {
		if (!celda.estaVacia())
			return false;
		Tablero copia = tablero.generarCopia();
		colocarYCapturar(copia, celda);
		boolean suicidio = copia.contarLibertades(copia.obtenerGrupo(celda)) == 0;
		boolean ko = copia.toString().equals(posicionAnterior);
		return !suicidio && !ko;
	}

	/**
	 * Pone una piedra del jugador con turno, captura los grupos contrarios sin
	 * libertades y pasa el turno.
	 * @param celda Celda del tablero.
	 */
	public void jugar(Celda celda) {
		posicionAnterior = tablero.toString();
		colocarYCapturar(tablero, celda);
		logger.debug("Jugada de {} en {}", obtenerJugadorConTurno().obtenerNombre(), celda);
		turno = 1 - turno;
	}

	/**
	 * Pone una piedra del color con turno y retira los grupos contrarios vecinos que
	 * quedan sin libertades.
	 * @param destino Tablero sobre el que se juega.
	 * @param celda Celda con las coordenadas.
	 */
	private void colocarYCapturar(Tablero destino, Celda celda) {
		Color color = obtenerJugadorConTurno().obtenerColor();
		destino.colocar(new Piedra(color), celda);
		for (Celda vecina : destino.obtenerCeldasAdyacentes(celda)) {
			if (!vecina.estaVacia() && vecina.obtenerPiedra().obtenerColor() != color) {
				Set<Celda> grupo = destino.obtenerGrupo(vecina);
				if (destino.contarLibertades(grupo) == 0)
					destino.eliminarGrupo(grupo);
			}
		}
	}

	/**
	 * Busca el jugador que ha capturado al menos un número de piedras contrarias.
	 * @param minimo Piedras capturadas necesarias.
	 * @return Jugador, o null si ninguno llega.
	 */
	protected Jugador obtenerJugadorConCapturas(int minimo) {
		for (Jugador jugador : jugadores) {
			if (jugador != null && tablero.obtenerNumeroPiedrasCapturadas(jugador.obtenerColor().obtenerContrario()) >= minimo)
				return jugador;
		}
		return null;
	}

	/**
	 * Consulta el ganador.
	 * @return Jugador que ha ganado, o null si aún no hay ganador.
	 */
	public abstract Jugador obtenerGanador();

	/**
	 * Consulta si la partida ha terminado.
	 * @return true si hay ganador.
	 */
	public boolean estaAcabado() {
		return obtenerGanador() != null;
	}
}
